/*
 * Sets a graphics layer's z rotation from the shared rotation state. Index 0 uses the angle as it
 * is, and any other index adds half a turn. Both results are reduced with % 360, and both get a
 * camera distance of 18 times density.
 */
package app.profile

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class RotationLayerLambda(
    private val rotation: State<Float>,
    private val index: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(layer: GraphicsLayerScope) {
        when (index) {
            0 -> {
                layer.rotationZ = rotation.value % 360f
                layer.cameraDistance = 18f * layer.density
            }
            else -> {
                // For example, a rotation of 270 gives 450 % 360 = 90 here.
                layer.rotationZ = (rotation.value + 180f) % 360f
                layer.cameraDistance = 18f * layer.density
            }
        }
    }
}
