/*
 * Shows the friend request screen, which loads once on first composition and shows received
 * requests and then sent requests in one lazy column. Everything is drawn from the view model's
 * collected state: the loading flag, the error, both request lists and the set of request ids
 * being processed. Approve, reject and recall go back to the view model through invokers that take
 * the request id. Tapping the third action on a received card opens the peer by peerId, and the
 * sent rows get onOpenUser as well.
 */
package app.ui.groupsearch

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.FriendApplyViewModel
import app.profile.FriendRequestListItems
import app.profile.GroupListItem
import app.profile.ProfileRoutePage
import app.profile.ProfileRouteStatus
import app.profile.ReferenceInvoker

/**
 * 好友请求（friend/request-list）：收到的待处理请求（同意 / 拒绝）与我发出的请求（撤回）；
 * 点头像一行打开对方资料。同意、拒绝、撤回走 ReferenceInvoker 1-3。
 */
@Composable
fun FriendRequestListRoute(onBack: () -> Unit, onOpenUser: (Long) -> Unit) {
    val viewModel: FriendApplyViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // The key is Unit and never changes, so this refresh runs once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { viewModel.refresh() }
    val approve = ReferenceInvoker(1, viewModel, FriendApplyViewModel::class.java, "approveFriendRequest", "approveFriendRequest(J)V", 0, 1)
    val reject = ReferenceInvoker(1, viewModel, FriendApplyViewModel::class.java, "rejectFriendRequest", "rejectFriendRequest(J)V", 0, 2)
    val recall = ReferenceInvoker(1, viewModel, FriendApplyViewModel::class.java, "recallFriendRequest", "recallFriendRequest(J)V", 0, 3)
    ProfileRoutePage(title = "好友请求", onBack = onBack) {
        val empty = state.received.isEmpty() && state.sent.isEmpty()
        // The list is drawn only when ProfileRouteStatus returns false. The error is passed only
        // while both lists are empty, so a failed refresh after data has arrived keeps the rows on
        // screen.
        if (!ProfileRouteStatus(state.loading, state.error.takeIf { empty }, empty, "暂无好友请求", onRetry = viewModel::refresh)) {
            LazyColumn {
                item { FriendRequestListItems(state, 0)(this) }
                // The "r" and "s" prefixes keep a received and a sent request with the same id
                // from clashing, because LazyColumn keys must be unique.
                items(state.received, key = { "r${it.id}" }) { request ->
                    ReceivedRequestCard(
                        item = request,
                        isProcessing = request.id in state.processingIds,
                        onPrimaryClick = { approve(request.id) },
                        onSecondaryClick = { reject(request.id) },
                        onTertiaryClick = { onOpenUser(request.peerId) },
                    )
                }
                item { FriendRequestListItems(state, 1)(this) }
                val sent = GroupListItem(state.sent, state, onOpenUser) { id -> recall(id) }
                // Sent rows go by index, and the key reads the id at that index; GroupListItem is
                // built again each time this list content runs.
                items(state.sent.size, key = { "s${state.sent[it].id}" }) { index -> sent(this, index) }
            }
        }
    }
}
