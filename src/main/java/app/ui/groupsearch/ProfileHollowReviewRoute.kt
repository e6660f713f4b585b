/*
 * Shows group join applications in two tabs, pending and processed. Each tab is a slice in the
 * view model state with its own records, loading flag and endReached. reload(false) runs on first
 * composition, on retry, and when switching to an empty tab; reload(true) runs from the button at
 * the bottom of the list. Agree or reject launches LoadingStateSuspend in the view model's scope
 * with the apply id and the choice.
 */
package app.ui.groupsearch

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.profile.GroupApplyListItemsLambda
import app.profile.GroupViewModel2
import app.profile.LoadingStateSuspend
import app.profile.ProfileRoutePage
import app.profile.ProfileRouteStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 入洞审核（profile/hollow-review）：「待处理」「已处理」两页申请；同意/拒绝后该页重新加载。
 * 切到还没有记录的页时加载它；满 20 条的页后可加载下一页。
 */
@Composable
fun profileHollowReviewRoute(onBack: () -> Unit) {
    val viewModel: GroupViewModel2 = hiltViewModel()
    val state by viewModel.state.collectAsState()
    LaunchedEffect(Unit) { viewModel.reload(false) }
    // The coroutine runs in viewModelScope, not in a composition scope, so an action already
    // started keeps running if the screen leaves.
    val onAction: (Long, Boolean) -> Unit = { applyId, agree -> viewModel.viewModelScope.launch { LoadingStateSuspend(viewModel, applyId, agree)(this) } }
    ProfileRoutePage(title = "入洞审核", onBack = onBack) {
        // Any tab value other than 0 selects the second tab, so TabRow always gets 0 or 1.
        TabRow(selectedTabIndex = if (state.tab == 0) 0 else 1) {
            listOf("待处理", "已处理").forEachIndexed { tab, label ->
                Tab(selected = state.tab == tab, onClick = {
                    if (state.tab != tab) {
                        viewModel.mutableState.update { it.copy(tab = tab) }
                        // The slice is picked by the tapped index, so it is the tab being opened.
                        // It reloads only when it has no records and is not already loading, so
                        // going back to a filled tab keeps its records.
                        val slice = if (tab == 0) viewModel.state.value.pending else viewModel.state.value.processed
                        if (slice.records.isEmpty() && !slice.loading) viewModel.reload(false)
                    }
                }, text = { Text(label) })
            }
        }
        val slice = if (state.tab == 0) state.pending else state.processed
        // The loading view shows only when there are no records yet, so a page load keeps the list
        // in view. The error likewise shows only for an empty slice.
        if (!ProfileRouteStatus(slice.loading && slice.records.isEmpty(), state.error.takeIf { slice.records.isEmpty() }, slice.records.isEmpty(), "暂无申请", onRetry = { viewModel.reload(false) })) {
            LazyColumn {
                items(slice.records.size) { index -> GroupApplyListItemsLambda(index, slice.records, state, onAction) }
                // Another page of 20 while the last one was full (ActionInvoker 21).
                if (!slice.endReached) item {
                    // A tap while the slice is loading is ignored, so pages cannot be requested
                    // twice at once.
                    TextButton(onClick = { if (!slice.loading) viewModel.reload(true) }, modifier = Modifier.fillMaxWidth()) {
                        Text(if (slice.loading) "加载中…" else "加载更多")
                    }
                }
            }
        }
    }
}
