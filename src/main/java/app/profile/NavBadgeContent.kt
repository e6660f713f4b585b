/*
 * Shows a numeric navigation badge and caps its label at 99+.
 */
package app.profile

import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 导航角标：数量大于 0 时显示红底白字角标，超过 99 显示「99+」。
 */
@Composable
fun NavBadgeContent(count: Int) {
    // Counts of zero or less emit nothing, so no empty badge appears. A count of 150 shows as 99+,
    // and 7 shows as 7.
    if (count > 0) {
        Badge(
            containerColor = Color(0xFFFF4D4D),
            contentColor = Color.White,
        ) {
            Text(
                text = if (count > 99) "99+" else count.toString(),
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
        }
    }
}
