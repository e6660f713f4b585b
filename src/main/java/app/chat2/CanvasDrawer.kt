/*
 * Draws a background into a Compose DrawScope, and `kind` selects the shape. Kind 0 draws a
 * cream-filled rounded rectangle with an outline in `color`. Any other kind draws a disc of
 * `color` that fades to transparent at its edge. As a (DrawScope) -> Unit, an instance can be
 * passed straight to any draw callback.
 */
package app.chat2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class CanvasDrawer(
    private val color: Long,
    private val kind: Int
) : (DrawScope) -> Unit {

    override fun invoke(canvasDrawScope: DrawScope) {
        when (kind) {
            0 -> {
                val canvasSize = canvasDrawScope.size
                val canvasWidth = canvasSize.width
                val canvasHeight = canvasSize.height
                // Corner radius and stroke width scale with the width, so a 64 px wide canvas gets
                // a 10 px radius and a 2 px stroke.
                val corner = 0.15625f * canvasWidth
                canvasDrawScope.drawRoundRect(
                    color = Color(0xFFFFF7E6),
                    size = Size(canvasWidth, canvasHeight),
                    cornerRadius = CornerRadius(corner, corner)
                )
                // Drawn after the fill so the outline stays on top. The stroke is centred on the
                // edge.
                canvasDrawScope.drawRoundRect(
                    color = Color(color),
                    size = Size(canvasWidth, canvasHeight),
                    cornerRadius = CornerRadius(corner, corner),
                    style = Stroke(width = 0.03125f * canvasWidth)
                )
            }
            else -> {
                val colors = listOf(Color(color), Color.Transparent)
                // Half the smaller side keeps the disc inside the canvas: 100×60 gives radius 30.
                val gradientRadius = canvasDrawScope.size.minDimension / 2.0f
                canvasDrawScope.drawCircle(
                    brush = Brush.radialGradient(colors, radius = gradientRadius),
                    radius = canvasDrawScope.size.minDimension / 2.0f,
                    center = canvasDrawScope.center
                )
            }
        }
    }
}
