/*
 * Renders one policy section of a lazy list by index. The title is drawn in 16sp primary color,
 * then each paragraph follows as 14sp secondary text with a 22sp line height.
 */
package app.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

internal class LazyItemsContent(val items: List<PolicySection>) {
    /**
     * index must lie within items, or the lookup throws.
     */
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
        val sec = items[index]
        Text(text = sec.title, color = AppColors.textPrimary, fontSize = 16.sp, modifier = Modifier.padding(top = 8.dp, bottom = 6.dp))
        // Paragraphs appear in list order, and an empty list leaves only the title.
        for (p in sec.paragraphs) Text(text = p, color = AppColors.textSecondary, fontSize = 14.sp, lineHeight = 22.sp, modifier = Modifier.padding(bottom = 8.dp))
    }
}
