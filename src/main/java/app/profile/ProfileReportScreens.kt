/*
 * Two complaint screens on the shared ProfileRoutePage frame. The history screen keeps one paged
 * list per tab in ComplaintViewModel2's state. It loads the processing tab on entry and the
 * handled tab only the first time that tab is opened. Its footer asks ComplaintNextPageLoader for
 * more, using the last shown id as the cursor. The detail screen loads one complaint by id and
 * shows the optional description in its own card.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.component.SectionCard
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 举报原因的文字（与 complaintTypes 一致）。 */
private fun reasonLabel(type: Int?) = complaintTypes.firstOrNull { it.code == type }?.label ?: "未知"

/**
 * 我的投诉（profile/report-history）：「处理中」「已处理」两个标签页，每页 10 条，列表底部加载更多；
 * 点一条以举报 id 打开详情（NavigationAction 7）。
 */
@Composable
fun profileEditRoute(onBack: () -> Unit, onOpenDetail: (Long) -> Unit) {
    val viewModel: ComplaintViewModel2 = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    // Only the processing tab loads on entry; the handled tab waits for selectTab(1).
    LaunchedEffect(Unit) { loadRecordsAction(viewModel) }
    // The tab is written straight into state, and loadMoreError is cleared so a footer error does
    // not carry over to the other tab.
    val selectTab: (Int) -> Unit = { tab ->
        viewModel._state.update { it.copy(tab = tab, loadMoreError = null) }
        if (tab == 1 && state.handled.isEmpty() && !state.loadingHandled) scope.launch { HandledRecordsLoader(viewModel).load() }
    }
    ProfileRoutePage(title = "我的投诉", onBack = onBack) {
        TabRow(selectedTabIndex = state.tab) {
            Tab(selected = state.tab == 0, onClick = { selectTab(0) }, text = { Text("处理中") })
            Tab(selected = state.tab == 1, onClick = { selectTab(1) }, text = { Text("已处理") })
        }
        // Records, loading flags and hasMore are chosen by tab, but state.error is shared by both
        // tabs.
        val records = if (state.tab == 0) state.processing else state.handled
        val loading = if (state.tab == 0) state.loading else state.loadingHandled
        // Retry reloads the first page of the active tab only.
        val retry: () -> Unit = { scope.launch { if (state.tab == 0) loadRecordsAction(viewModel) else HandledRecordsLoader(viewModel).load() } }
        if (!ProfileRouteStatus(loading, state.error, records.isEmpty(), "暂无举报记录", onRetry = retry)) {
            val hasMore = if (state.tab == 0) state.hasMoreProcessing else state.hasMoreHandled
            LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
                // Keyed by complaint id, so ids must be unique within a tab's list.
                items(records, key = { it.id }) { complaint ->
                    ProfileRouteRow(
                        title = complaint.targetName.orEmpty().ifBlank { "举报对象" },
                        subtitle = "${reasonLabel(complaint.type)} · ${complaint.createTime.orEmpty()}",
                        avatarUrl = null,
                        showAvatar = false,
                        onClick = { onOpenDetail(complaint.id) }
                    ) { ReportTargetTypeTag(complaint) }
                }
                item {
                    ReportHistoryFooter(state, hasMore) {
                        // Reads viewModel.state.value at click time, not the composed state, so
                        // the tab and lists are current even if recomposition lags.
                        val current = viewModel.state.value
                        // The cursor is the id of the active list's last record, or -1 when the
                        // list is empty. Records with ids 42, 37 and 31 give 31.
                        val last = (if (current.tab == 0) current.processing else current.handled).lastOrNull()?.id ?: -1L
                        // While loadingMore is true, a tap does nothing.
                        if (!current.loadingMore) scope.launch { ComplaintNextPageLoader(viewModel, current, last).load() }
                    }
                }
            }
        }
    }
}

/** 举报详情（profile/report-detail/{id}）：GET /complaint/info 后显示处理状态与举报内容。 */
@Composable
fun reportDetailRoute(id: Long, onBack: () -> Unit) {
    val viewModel: ComplaintViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // Keyed on id, so navigating to another id runs submitComplaint(id) again; retry calls it the
    // same way.
    LaunchedEffect(id) { viewModel.submitComplaint(id) }
    ProfileRoutePage(title = "举报详情", onBack = onBack) {
        val detail = state.detail
        // The extra detail != null check lets Kotlin smart-cast detail inside the block.
        // ProfileRouteStatus already returns true when detail is null.
        if (!ProfileRouteStatus(state.loading, state.error, detail == null, "暂无详情", onRetry = { viewModel.submitComplaint(id) }) && detail != null) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                SectionCard { ComplaintDetailContent(detail) }
                // The card appears only for non-blank content, and isNullOrBlank's smart cast lets
                // DetailRow receive it as non-null.
                if (!detail.content.isNullOrBlank()) {
                    SectionCard { DetailRow("举报描述", detail.content) }
                }
            }
        }
    }
}
