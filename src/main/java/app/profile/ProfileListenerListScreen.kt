/*
 * A screen driven by FriendRequestViewModel: a request button with the pending count, a keyword
 * field and a lazy list of friends. The first composition and the retry prompt both go through
 * loadListeners. Typing only changes state.keyword. The visible rows come from
 * state.filteredFriends(), which runs again on every recomposition.
 */
package app.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 我的倾听者：好友列表与待处理请求数一起加载（ActionInvoker 23），两者互不等待。 */
private fun FriendRequestViewModel.loadListeners() {
    // Passing FriendListLoader2 as the block means it runs with the view model's CoroutineScope as
    // receiver.
    viewModelScope.launch(block = FriendListLoader2(this))
    viewModelScope.launch { FriendRequestCountLoader2(this@loadListeners).load() }
}

/**
 * 我的倾听者（profile/listener-list）：好友列表按名称本地筛选；点一行打开用户资料，
 * 「好友请求」打开 friend/request-list 并显示待处理数。
 */
@Composable
fun profileNameRoute(onBack: () -> Unit, onOpenUser: (Long) -> Unit, onOpenRequests: () -> Unit) {
    val viewModel: FriendRequestViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // Keyed on Unit, so loading runs once when the screen enters composition, not on recomposition
    // or keyword changes.
    LaunchedEffect(Unit) { viewModel.loadListeners() }
    ProfileRoutePage(title = "我的倾听者", onBack = onBack) {
        TextButton(onClick = onOpenRequests, modifier = Modifier.padding(horizontal = 8.dp)) {
            // A count of zero or less shows the plain label.
            Text(if (state.friendRequestCount > 0) "好友请求（${state.friendRequestCount}）" else "好友请求")
        }
        OutlinedTextField(
            value = state.keyword,
            onValueChange = { keyword -> viewModel.mutableState.update { it.copy(keyword = keyword) } },
            placeholder = { Text("搜索倾听者") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
        Spacer(Modifier.height(8.dp))
        val friends = state.filteredFriends()
        // Emptiness is judged on the filtered list, so a keyword that matches nobody also shows
        // the empty text. Retry runs loadListeners again and restarts both loads.
        if (!ProfileRouteStatus(state.loading, state.error, friends.isEmpty(), "还没有倾听者", onRetry = { viewModel.loadListeners() })) {
            LazyColumn {
                // row is built with the current filtered friends and a callback that opens a
                // friend by id. Each item calls it with its LazyItemScope and index.
                val row = LazyItemContent4(friends) { friend -> onOpenUser(friend.id) }
                // Rows are keyed by friend id, so ids must be unique within the filtered list;
                // duplicate keys make LazyColumn throw.
                items(friends.size, key = { friends[it].id }) { index -> row(this, index) }
            }
        }
    }
}
