package app.ui.groupsearch

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.profile.FriendApplyViewModel
import app.profile.FriendRequestListItems
import app.profile.GroupListItem
import app.profile.ProfileRoutePage
import app.profile.ProfileRouteStatus
import app.profile.RecallFriendRequestContinuation
import app.profile.RejectFriendRequestCoroutine
import app.profile.approveFriendRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Starts one approve/reject/recall for a request id (ReferenceInvoker 1-3): ids of zero or below
 * and ids already in processingIds are ignored, so a repeated tap starts nothing.
 */
private fun FriendApplyViewModel.runRequestAction(requestId: Long, action: suspend () -> Unit) {
    if (requestId <= 0L || requestId in mutableState.value.processingIds) return
    mutableState.update { it.copy(processingIds = it.processingIds + requestId) }
    viewModelScope.launch { action() }
}

/**
 * 好友请求（friend/request-list）：收到的待处理请求（同意 / 拒绝）与我发出的请求（撤回）；
 * 点头像一行打开对方资料。
 */
@Composable
fun FriendRequestListRoute(onBack: () -> Unit, onOpenUser: (Long) -> Unit) {
    val viewModel: FriendApplyViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    LaunchedEffect(Unit) { viewModel.refresh() }
    ProfileRoutePage(title = "好友请求", onBack = onBack) {
        val empty = state.received.isEmpty() && state.sent.isEmpty()
        if (!ProfileRouteStatus(state.loading, state.error.takeIf { empty }, empty, "暂无好友请求", onRetry = viewModel::refresh)) {
            LazyColumn {
                item { FriendRequestListItems(state, 0)(this) }
                items(state.received, key = { "r${it.id}" }) { request ->
                    ReceivedRequestCard(
                        item = request,
                        isProcessing = request.id in state.processingIds,
                        onPrimaryClick = { viewModel.runRequestAction(request.id) { viewModel.approveFriendRequest(request.id) } },
                        onSecondaryClick = { viewModel.runRequestAction(request.id) { RejectFriendRequestCoroutine(viewModel, request.id)(viewModel.viewModelScope) } },
                        onTertiaryClick = { onOpenUser(request.peerId) },
                    )
                }
                item { FriendRequestListItems(state, 1)(this) }
                val sent = GroupListItem(state.sent, state, onOpenUser) { id -> viewModel.runRequestAction(id) { RecallFriendRequestContinuation(viewModel, id).invoke() } }
                items(state.sent.size, key = { "s${state.sent[it].id}" }) { index -> sent(this, index) }
            }
        }
    }
}
