/*
 * Uploads a voice file and returns its URL with the given duration in seconds.
 */
package app.chat

internal class VoiceMessageInfoBuilder(
    private val client: ConversationRepository,
    private val durationSec: Int
) : suspend (UploadPart) -> Map<String, Any?> {
    override suspend operator fun invoke(upload: UploadPart): Map<String, Any> {
        // A result that is not a String makes this cast throw.
        val url = client.apiCaller.requireData { UploadFileCall(client, upload).invoke() } as String
        return mapOf("url" to url, "duration" to durationSec)
    }
}
