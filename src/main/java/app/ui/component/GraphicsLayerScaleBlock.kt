/*
 * Graphics layer block that applies one scale factor to both axes.
 */
package app.ui.component

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerScaleBlock(private val scale: Float) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layerScope: GraphicsLayerScope) {
        layerScope.scaleX = scale
        layerScope.scaleY = scale
    }
}
