/*
 * Fills a menu row with up to three items. The first is always shown and runs onJump. The second,
 * with onQuote, appears only when the message's quotePreview is non-null and not blank. The third
 * is marked destructive, calls onRecall and appears only when canRecall is true.
 */
package app.chat2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.chat.ChatMessageUi
import app.ui.WeChatStyleMenuItem

internal class QuoteActionMenu internal constructor(
    private val onJump: () -> Unit,
    private val message: ChatMessageUi,
    private val onQuote: () -> Unit,
    private val canRecall: Boolean,
    private val onRecall: () -> Unit,
) {
    @Composable
    operator fun invoke(it: RowScope) {
        WeChatStyleMenuItem(Icons.Filled.LocationOn, "跳转原文", onJump)
        val quotePreview = message.quotePreview
        if (quotePreview != null) {
            if (!quotePreview.isBlank()) {
                WeChatStyleMenuItem(Icons.Filled.ContentCopy, "复制", onQuote)
            }
        }
        if (canRecall) {
            WeChatStyleMenuItem(Icons.Filled.Close, "取消引用", onRecall, destructive = true)
        }
    }
}
