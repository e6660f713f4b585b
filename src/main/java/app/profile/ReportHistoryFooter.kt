/*
 * Renders the report history list's footer as one of four status texts, chosen from the load state
 * and hasMore.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun LazyItemScope.ReportHistoryFooter(
    state: ProfileReportHistoryUiState,
    hasMore: Boolean,
    onRetry: () -> Unit
) {
    // Branches are tested in order, so loading beats an error and an error beats hasMore; e.g.
    // loadingMore true with an error set still shows the loading text.
    when {
        state.loadingMore -> androidx.compose.material3.Text(
            "加载中...",
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            color = AppColors.Hint,
            fontSize = 12.sp
        )

        // A null or blank error falls through; otherwise the error message is shown with a retry
        // prompt, and a click calls onRetry.
        !state.loadMoreError.isNullOrBlank() -> androidx.compose.material3.Text(
            "${state.loadMoreError}，点击重试",
            modifier = Modifier.fillMaxWidth().clickable(onClick = onRetry).padding(vertical = 8.dp),
            color = AppColors.Error,
            fontSize = 12.sp
        )

        // The load-more prompt also uses onRetry as its click action, while the final branch has
        // no click handler.
        hasMore -> androidx.compose.material3.Text(
            "加载更多",
            modifier = Modifier.fillMaxWidth().clickable(onClick = onRetry).padding(vertical = 8.dp),
            color = AppColors.Link,
            fontSize = 12.sp
        )

        else -> androidx.compose.material3.Text(
            "没有更多了",
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            color = AppColors.Hint,
            fontSize = 12.sp
        )
    }
}
