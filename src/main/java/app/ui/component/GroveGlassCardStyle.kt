/*
 * Draws a full-width card with rounded corners and a shadow around the caller's content, using
 * default fill and border colours. The shape is built once and shared by the shadow, the clip and
 * the border, so all three follow the same corners.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private val glassFillColor = Color(0xDCFFFFFF)
private val glassBorderColor = Color(0x99FFFFFF)
private val glassShadowColor = Color(0x1A6496B4)

@Composable
fun GroveGlassCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp,
    backgroundColor: Color = glassFillColor,
    borderColor: Color = glassBorderColor,
    shadowElevation: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(cornerRadius)
    // Order matters: the shadow comes before the clip so it is not cut off, the clip bounds the
    // background, and the border is drawn last. With the default zero elevation, no shadow shows.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = shadowElevation,
                shape = shape,
                ambientColor = glassShadowColor,
                spotColor = glassShadowColor
            )
            .clip(shape)
            .background(backgroundColor)
            .border(0.5.dp, borderColor, shape)
    ) {
        content()
    }
}
