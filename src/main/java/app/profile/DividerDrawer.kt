/*
 * A draw lambda that strokes one thin line across the full width at the very top of the drawn
 * area.
 */
package app.profile

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * 分割线绘制：在顶部绘制一条 0.5dp 的浅色线。
 */
object DividerDrawer : Function1<DrawScope, Unit> {

    override fun invoke(scope: DrawScope) {
        // 0.5dp is converted with the scope's density, so the pixel width varies by screen.
        val strokePx = with(scope) { 0.5.dp.toPx() }
        val y = 0f
        scope.drawLine(
            color = Color(0xE6E8F2F9),
            start = Offset(0f, y),
            end = Offset(scope.size.width, y),
            strokeWidth = strokePx
        )
    }
}
