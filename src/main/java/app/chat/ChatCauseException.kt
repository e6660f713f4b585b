/*
 * Chat exception that attaches a cause only when one is given.
 */
package app.chat

class ChatCauseException(
    code: Int,
    message: String,
    cause: Throwable? = null
) : ChatException(message) {
    init {
        if (cause != null) {
            initCause(cause)
        }
    }
}
