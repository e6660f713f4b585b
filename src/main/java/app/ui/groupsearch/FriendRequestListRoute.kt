package app.ui.groupsearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.profile.FriendApplyViewModel
import app.profile.FriendRequestListItems
import app.profile.FriendRequestUi
import app.profile.ProfileRoutePage
import app.profile.ProfileRouteRow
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
                    RequestRow(request, busy = request.id in state.processingIds, onOpenUser = onOpenUser) {
                        Button(onClick = { viewModel.runRequestAction(request.id) { viewModel.approveFriendRequest(request.id) } }, enabled = request.id !in state.processingIds) { Text("同意") }
                        OutlinedButton(onClick = { viewModel.runRequestAction(request.id) { RejectFriendRequestCoroutine(viewModel, request.id)(viewModel.viewModelScope) } }, enabled = request.id !in state.processingIds) { Text("拒绝") }
                    }
                }
                item { FriendRequestListItems(state, 1)(this) }
                items(state.sent, key = { "s${it.id}" }) { request ->
                    RequestRow(request, busy = request.id in state.processingIds, onOpenUser = onOpenUser) {
                        OutlinedButton(onClick = { viewModel.runRequestAction(request.id) { RecallFriendRequestContinuation(viewModel, request.id).invoke() } }, enabled = request.id !in state.processingIds) { Text("撤回") }
                    }
                }
            }
        }
    }
}

@Composable
private fun RequestRow(request: FriendRequestUi, busy: Boolean, onOpenUser: (Long) -> Unit, actions: @Composable () -> Unit) {
    ProfileRouteRow(
        title = request.peerNickName,
        subtitle = if (busy) "处理中…" else request.remark,
        avatarUrl = request.peerAvatarUrl,
        onClick = { onOpenUser(request.peerId) }
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) { actions() }
    }
}
