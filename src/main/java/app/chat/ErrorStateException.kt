/*
 * Chat exception that carries a connection state alongside its message.
 */
package app.chat

import app.websocket.ConnState

class ErrorStateException(
    val state: ConnState,
    message: String
) : ChatException(message)
