package app.chat2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.FormatQuote
import androidx.compose.runtime.Composable
import app.profile.ProfileScreens
import app.ui.ConversationScreens

/**
 * Each show flag controls only its own entry. Delete has no flag, so a sheet with all flags false
 * still has one entry.
 */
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
    operator fun invoke(scope: z.I0_2) {
        if (showCopy) {
            ConversationScreens.MenuActionItem(icon = ProfileScreens.copyIcon(), label = "复制", onClick = onCopy)
        }
        if (showQuote) {
            ConversationScreens.MenuActionItem(icon = Icons.Filled.FormatQuote, label = "引用", onClick = onQuote)
        }
        if (showUndo) {
            ConversationScreens.MenuActionItem(icon = Icons.AutoMirrored.Filled.Undo, label = "撤回", onClick = onUndo)
        }
        // Delete always comes last and is the only entry marked danger.
        ConversationScreens.MenuActionItem(icon = Icons.Filled.Delete, label = "删除", onClick = onDelete, danger = true)
    }
}
