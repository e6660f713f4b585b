package app.chat2

import app.chat.ChatMessageUi
import e0.g_2

/**
 * Pairs the message a menu is opened for with its g_2 bounds.
 */
data class MessageMenuAnchor(
    val msg: ChatMessageUi,
    val bounds: g_2
)
