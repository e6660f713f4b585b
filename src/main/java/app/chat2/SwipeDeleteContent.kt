/*
 * Draws a delete button of width swipePaddingDp at full height, placed at the end edge of the
 * available area, which answers taps only when enabled.
 */
package app.chat2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

/**
 * Кнопка удаления заданной ширины на всю высоту строки.
 * Кликабельна только во включённом состоянии.
 */
@Composable
fun SwipeDeleteContent(
    swipePaddingDp: Dp,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // CenterEnd places the button at the end edge and centres it vertically.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
        val base = Modifier
            .width(swipePaddingDp)
            .fillMaxHeight(fraction = 1f)
        // When disabled, the button keeps its size and label but has no click handler.
        val clickableModifier = if (enabled) base.clickable(onClick = onClick) else base
        Box(modifier = clickableModifier, contentAlignment = Alignment.Center) {
            // The text is white and no background is drawn here, so the colour behind it comes
            // from elsewhere.
            Text(
                text = "删除",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
