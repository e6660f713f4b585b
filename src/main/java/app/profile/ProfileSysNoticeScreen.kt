/*
 * Lists the system notices held in a MessageViewModel, loading them once on entry, and turns a tap
 * into the detail route's id, title and send time.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch

/**
 * 系统通知（profile/sys-notice）：SystemMessageLoader2 加载并标记已读；点一条通知以
 * (id, 标题, 发送时间) 打开详情（NoticeRoute 1），标题缺省为「系统通知」，时间缺省为 0。
 */
@Composable
fun sysNoticeRoute(onBack: () -> Unit, onOpenDetail: (Long, String, Long) -> Any?) {
    val viewModel: MessageViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so the loader runs once each time the screen enters composition, inside the
    // effect's coroutine.
    LaunchedEffect(Unit) { SystemMessageLoader2(viewModel)(this) }
    ProfileRoutePage(title = "系统通知", onBack = onBack) {
        // The loading state shows only while the list is empty, so a reload keeps the old notices
        // visible. Retry runs in the remembered composition scope because the click lambda has no
        // coroutine of its own.
        if (!ProfileRouteStatus(state.loading && state.notices.isEmpty(), state.error, state.notices.isEmpty(), "暂无系统通知", onRetry = { scope.launch { SystemMessageLoader2(viewModel)(this) } })) {
            val item = SystemMessageItem(state.notices, state.notices) { notice ->
                onOpenDetail(notice.id, notice.title ?: "系统通知", notice.sendTime ?: 0L)
            }
            LazyColumn(contentPadding = PaddingValues(vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                items(state.notices.size) { index -> item(this, index) }
            }
        }
    }
}
