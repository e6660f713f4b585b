/*
 * Shows SquareNoticeViewModel's notices in the shared page frame. NotificationLoadCoroutine starts
 * on entry, and again from the retry prompt.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch

/**
 * 广场通知（profile/square-notice）：首页 20 条点赞通知，加载后全部标为已读并减去本地未读数
 * （NotificationLoadCoroutine）。
 */
@Composable
fun noticeRoute(onBack: () -> Unit) {
    val viewModel: SquareNoticeViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    // Invoked with the effect's CoroutineScope, so work it starts in that scope ends when the
    // screen leaves composition.
    LaunchedEffect(Unit) { NotificationLoadCoroutine(viewModel)(this) }
    ProfileRoutePage(title = "广场通知", onBack = onBack) {
        // Retry passes the remembered scope instead, which lives until the screen leaves
        // composition, not just for one effect.
        if (!ProfileRouteStatus(state.loadingFirst, state.error, state.notices.isEmpty(), "暂无通知", onRetry = { scope.launch { NotificationLoadCoroutine(viewModel)(this) } })) {
            val item = NoticeListItemContent(state.notices, viewModel.networkConfig) { }
            LazyColumn {
                // Items have no key, so they are tracked by position.
                items(state.notices.size) { index -> item(index) }
            }
        }
    }
}
