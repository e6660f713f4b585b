package app.chat2

import app.chat.ChatMessageUi
import androidx.compose.ui.geometry.Rect

/**
 * Pairs the message a menu is opened for with its bounds.
 */
data class MessageMenuAnchor(
    val msg: ChatMessageUi,
    val bounds: Rect
)
