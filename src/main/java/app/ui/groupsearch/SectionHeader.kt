/*
 * Draws a full-width list section title: 13 sp medium-weight text in the secondary colour, padded
 * 16 dp at the sides and 8 dp above and below.
 */
package app.ui.groupsearch

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** 列表分区标题。 */
@Composable
fun SectionHeader(text: String) {
    Text(
        text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppColors.textSecondary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium
    )
}
