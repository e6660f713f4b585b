/*
 * Places a popup horizontally centred on a fixed anchor rectangle, preferring the space above it
 * and falling back to below. The constructor's anchor is used instead of the supplied
 * anchorBounds. Both axes keep an `offset` margin from the window edges.
 */
package app.chat2

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

internal class AnchorPositionProvider(
    private val anchor: Rect,
    private val offset: Int
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val r = anchor.center
        val anchorCenter = r.x
        // Example: anchor centre 100, popup width 80, offset 8, window 400 gives x = 60 inside
        // 8..312. The upper bound is raised to at least offset, so the range stays valid when the
        // popup is wider than the window.
        val x = (anchorCenter - popupContentSize.width / 2f)
            .toInt()
            .coerceIn(offset, (windowSize.width - popupContentSize.width - offset).coerceAtLeast(offset))
        val above = anchor.top.toInt() - popupContentSize.height - offset
        val below = anchor.bottom.toInt() + offset
        // Above is used only when it leaves at least offset at the top; otherwise below is capped
        // so the popup's bottom stays offset clear of the window bottom.
        val y = if (above >= offset) {
            above
        } else {
            below.coerceAtMost((windowSize.height - popupContentSize.height - offset).coerceAtLeast(offset))
        }
        return IntOffset(x, y)
    }
}
