package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.FriendSearchViewModel
import app.ui.groupsearch.SearchPage

/**
 * Friend search ("friend/search"): users found by name through [FriendSearchViewModel] as the
 * keyword changes; a row opens the user's page with its id.
 */
@Composable
fun chatSettingsRoute(onBack: () -> Unit, onOpenUser: (Long) -> Unit) {
    val viewModel: FriendSearchViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    SearchPage(
        title = "找倾听者",
        keyword = state.keyword,
        onKeywordChange = viewModel::onQueryChanged,
        placeholder = "搜索昵称/用户名",
        loading = state.loading,
        error = null,
        results = state.users,
        id = { it.id },
        line = { it.nickName + if (it.isFriend) "（已是好友）" else "" },
        detail = { (if (it.online) "在线 · " else "") + it.signature },
        onBack = onBack,
        onOpen = onOpenUser,
    )
}
