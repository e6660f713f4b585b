/*
 * A ChatException that keeps the message and attaches the cause when one is given.
 */
package app.chat

class MessageException(code: Int, message: String, cause: Throwable? = null) :
    ChatException(message) {
    init {
        cause?.let { initCause(it) }
    }
}
