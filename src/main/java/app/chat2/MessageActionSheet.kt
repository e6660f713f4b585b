/*
 * Builds a message menu from callbacks and flags. Copy, quote and undo items appear only when
 * their flags are set, and each item calls its matching callback when chosen.
 */
package app.chat2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.FormatQuote
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.WeChatStyleMenuItem

class MessageActionSheet(
    val onCopy: () -> Unit,
    val onQuote: () -> Unit,
    val onUndo: () -> Unit,
    val onDelete: () -> Unit,
    val showCopy: Boolean,
    val showQuote: Boolean,
    val showUndo: Boolean,
) {

    // Menu content; the delete entry is always shown
    @Composable
    operator fun invoke(scope: RowScope) {
        // Call order fixes the item order: copy, quote, undo, then delete.
        if (showCopy) {
            WeChatStyleMenuItem(Icons.Filled.ContentCopy, "复制", onCopy)
        }
        if (showQuote) {
            WeChatStyleMenuItem(Icons.Filled.FormatQuote, "引用", onQuote)
        }
        if (showUndo) {
            WeChatStyleMenuItem(Icons.AutoMirrored.Filled.Undo, "撤回", onUndo)
        }
        // Delete is the only item marked destructive.
        WeChatStyleMenuItem(Icons.Filled.Delete, "删除", onDelete, destructive = true)
    }
}
