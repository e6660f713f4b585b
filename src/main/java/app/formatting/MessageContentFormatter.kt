/*
 * Compose loading skeletons that stand in for lists and rows while content loads. Both draw count
 * rounded grey boxes in AppColors.divider, spaced 8 dp apart, inside 16 dp of padding.
 */
package app.formatting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** Loading skeleton of a list: [count] grey rows of [height], one under another. */
@Composable
fun Placeholders(count: Int, height: Dp) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A count of zero or less draws no boxes, leaving only the padded empty column.
        repeat(count) {
            // Clipping comes before the background, so the grey fill takes the rounded 8 dp
            // corners.
            Box(Modifier.fillMaxWidth().height(height).clip(RoundedCornerShape(8.dp)).background(AppColors.divider))
        }
    }
}

/** Loading skeleton of a row: [count] grey squares of [size] side by side. */
@Composable
fun PlaceholderRow(count: Int, size: Dp) {
    // The row does not fill the width. Three 40 dp squares give 3·40 + 2·8 gaps + 32 padding = 168
    // dp.
    Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(count) {
            Box(Modifier.size(size).clip(RoundedCornerShape(8.dp)).background(AppColors.divider))
        }
    }
}
