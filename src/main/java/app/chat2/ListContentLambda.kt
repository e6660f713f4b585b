/*
 * One lambda serves several list and drawing callers, chosen by kind. Kind 2 builds rows whose key
 * lambda is itself an instance of kind 3, so each row's key comes from itemKey. The items must
 * match the kind: pairs of numbers for drawing and HollowPickerItem for kind 3 and above, or a
 * cast fails.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.profile.HollowPickerItem
import app.profile.PreviewPageContent

// Dispatches by kind: 0 LazyColumn content, 1 Canvas drawing, 2 LazyRow content, else the row item key.
internal class ListContentLambda(
    private val items: List<Any?>,
    private val kind: Int,
) : (Any?) -> Any {
    private inline fun groupItems(it: LazyListScope) {
        // Each row's content type comes from NullKeyLambda, which checks the index and gives null.
        it.items(
            items.size,
            IndexedItemLambda(IndexedKeyLambda(2), items),
            NullKeyLambda(items),
        ) { index -> ColumnItemContent(items)(this, index) }
    }

    private inline fun colorSpaceCardWidth(scope: DrawScope) {
        val w2 = scope.size.width
        val h2 = scope.size.height
        // Corner radius and stroke width scale with the width; on a 128-pixel-wide canvas they are
        // 20 and 4.
        val radius = w2 * 0.15625f
        scope.drawRoundRect(
            color = Color(0xFFFAFAFA),
            size = Size(w2, h2),
            cornerRadius = CornerRadius(radius, radius),
        )
        // The same rounded rect is drawn again as an outline over the fill, so the fill must come
        // first.
        scope.drawRoundRect(
            color = Color(0xFFBBBBBB),
            size = Size(w2, h2),
            cornerRadius = CornerRadius(radius, radius),
            style = Stroke(width = w2 * 0.03125f),
        )
        val dotRadius = w2 * 0.0859375f
        // Points are given on a 64 x 64 grid.
        for (point in items) {
            point as Pair<*, *>
            // Each element must be a Pair of numbers; anything else throws ClassCastException.
            val x = (point.first as Number).toFloat()
            val y = (point.second as Number).toFloat()
            // Grid point (32, 16) on a 128 x 96 canvas lands at (64, 24), because x and y scale
            // separately.
            scope.drawCircle(
                color = Color(0xFF2C2C2C),
                radius = dotRadius,
                center = Offset(x * w2 / 64f, y * h2 / 64f),
            )
        }
    }

    private inline fun previewPageContent(it: LazyListScope) {
        val sessions = items
        it.items(sessions.size, ListContentLambda(sessions, 3)) { index ->
            PreviewPageContent(sessions, 0)(this, index)
        }
    }

    override fun invoke(p1: Any?): Any {
        return when (this.kind) {
            0 -> {
                groupItems(p1 as LazyListScope)
                Unit
            }

            1 -> {
                colorSpaceCardWidth(p1 as DrawScope)
                Unit
            }

            2 -> {
                previewPageContent(p1 as LazyListScope)
                Unit
            }

            else -> itemKey(p1 as Int)
        }
    }

    private fun itemKey(index: Int): Any {
        return (items[index] as HollowPickerItem).userId
    }
}
