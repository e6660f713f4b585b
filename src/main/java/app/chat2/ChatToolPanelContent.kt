/*
 * Lays out a fixed row of tool items for picking an image, a video or a file, plus an optional
 * reply item. Each item gets its own callback and the shared enabled flag.
 */
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ChatToolPanelContent(
    private val onPickImage: () -> Unit,
    private val onPickVideo: () -> Unit,
    private val onPickFile: () -> Unit,
    private val onReplyClick: () -> Unit,
    private val enabled: Boolean,
    private val showReply: Boolean,
    private val replyEnabled: Boolean
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ChatToolItem("\uD83D\uDDBC", "相册", enabled, onPickImage)
            ChatToolItem("\uD83C\uDFAC", "视频", enabled, onPickVideo)
            ChatToolItem("\uD83D\uDCCE", "文件", enabled, onPickFile)
            if (showReply) {
                // The reply item appears only when showReply is true, and it also takes
                // replyEnabled as a separate flag beside enabled.
                ChatToolItem("\u2709\uFE0F", "回执消息", enabled, onReplyClick, replyEnabled)
            }
        }
    }
}
