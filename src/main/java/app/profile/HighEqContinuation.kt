/*
 * Sends text and tone to the high-EQ tool endpoint.
 */
package app.profile

internal suspend fun AiAssistantViewModel.highEq(
    text: String,
    tone: Int
) = aiApi.highEq(mapOf("text" to text, "tone" to tone, "toolType" to "HIGH_EQ"))
