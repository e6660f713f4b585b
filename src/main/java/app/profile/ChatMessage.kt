/*
 * Immutable chat message with an id, role and text.
 */
package app.profile

data class ChatMessage(
    val id: Int,
    val role: String,
    val text: String,
)
