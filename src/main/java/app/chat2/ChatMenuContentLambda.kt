/*
 * Renders menu content as a padded, vertically centred row, optionally wrapped in a white,
 * rounded, elevated surface. Kind 0 draws the bare row. Any other kind draws the surface and nests
 * a kind-0 instance inside it, so the row styling lives only in the first branch.
 */
package app.chat2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Wraps popup content with the chat dropdown surface styling.
 */
internal class ChatMenuContentLambda(
    private val content: @Composable RowScope.() -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // Kind 0 is the inner layout, and every other value is treated as the outer wrapper.
        when (kind) {
            0 -> {
                Row(
                    modifier = Modifier.padding(
                        horizontal = 6.dp,
                        vertical = 8.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    content = content
                )
            }

            else -> {
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = Color.White,
                    shadowElevation = 6.dp,
                    content = {
                        ChatMenuContentLambda(content, 0).invoke()
                    }
                )
            }
        }
    }
}
