/*
 * Holds the target message, a loading flag and an optional result.
 */
package app.chat2

import app.chat.ChatMessageUi
import app.chat.ReadLeafResult

data class ReadLeafState(
    val target: ChatMessageUi,
    val loading: Boolean,
    val result: ReadLeafResult?
)
