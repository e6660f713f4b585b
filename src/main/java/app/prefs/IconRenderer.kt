/*
 * A function object whose behavior is chosen by kind. Kinds 0 and 1 ignore their argument and
 * return empty Preferences, which the DataStore holders use as the content that replaces a corrupt
 * file. Kind 2 draws a closed outline of quadratic curves on the DrawScope it is given and returns
 * Unit. Any other kind divides an Int argument by 3.
 */
package app.prefs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.emptyPreferences

class IconRenderer(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            emptyPreferences()
        }
        1 -> {
            emptyPreferences()
        }
        2 -> {
            // The value must be a DrawScope here; any other argument fails the cast with a
            // ClassCastException.
            val scope = value as DrawScope
            val size = scope.size
            // The outline is laid out on a 200 x 80 grid scaled to the canvas.
            val unitWidth = size.width / 200f
            val unitHeight = size.height / 80f

            val path = Path()

            // On a 400 x 160 canvas, unitWidth and unitHeight are both 2, so this start point
            // lands at (40, 124) in pixels.
            val leftX = 20f * unitWidth
            val leftY = 62f * unitHeight
            path.moveTo(leftX, leftY)
            val edgeX = 8f * unitWidth
            path.quadraticBezierTo(edgeX, leftY, edgeX, 50f * unitHeight)
            val shoulderY = 34f * unitHeight
            path.quadraticBezierTo(edgeX, shoulderY, 28f * unitWidth, shoulderY)
            val highY = 18f * unitHeight
            path.quadraticBezierTo(32f * unitWidth, highY, 52f * unitWidth, 22f * unitHeight)
            path.quadraticBezierTo(62f * unitWidth, 8f * unitHeight, 82f * unitWidth, 14f * unitHeight)
            path.quadraticBezierTo(98f * unitWidth, 4f * unitHeight, 114f * unitWidth, highY)
            val innerRightX = 140f * unitWidth
            path.quadraticBezierTo(136f * unitWidth, highY, innerRightX, 36f * unitHeight)
            val rightX = 160f * unitWidth
            path.quadraticBezierTo(162f * unitWidth, 38f * unitHeight, rightX, 54f * unitHeight)
            path.quadraticBezierTo(172f * unitWidth, 58f * unitHeight, 166f * unitWidth, 68f * unitHeight)
            val bottomY = 72f * unitHeight
            path.quadraticBezierTo(rightX, 74f * unitHeight, innerRightX, bottomY)
            path.lineTo(34f * unitWidth, bottomY)
            path.quadraticBezierTo(leftX, bottomY, leftX, leftY)
            // close() makes the stroke join at the start point instead of ending in two separate
            // line caps there.
            path.close()

            // The stroke width is 1.2 dp converted with the scope's density. It keeps the same
            // physical thickness at any canvas size, while the path itself scales with the canvas.
            scope.drawPath(
                path,
                Color(944410039),
                style = Stroke(
                    width = with(scope) { 1.2.dp.toPx() },
                    pathEffect = PathEffect.cornerPathEffect(1f)
                )
            )
            Unit
        }
        // Integer division truncates toward zero: 10 gives 3 and -7 gives -2; a non-Int value
        // fails the cast.
        3 -> {
            (value as Int) / 3
        }
        else -> {
            (value as Int) / 3
        }
    }
}
