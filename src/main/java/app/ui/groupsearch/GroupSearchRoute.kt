package app.ui.groupsearch

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.GroupSearchViewModel

/**
 * Group search ("group/search"): a group found by its number through [GroupSearchViewModel]
 * (digits only, searched after a pause in typing); a row opens the group with its id.
 */
@Composable
fun GroupSearchRoute(onBack: () -> Unit, onOpenGroup: (Long) -> Unit) {
    val viewModel: GroupSearchViewModel = hiltViewModel()
    val state by viewModel.uiStateFlow.collectAsState()
    SearchPage(
        title = "找树洞",
        keyword = state.keyword,
        onKeywordChange = viewModel::onQueryChanged,
        placeholder = "输入树洞号",
        loading = state.loading,
        error = state.error,
        results = state.groups,
        id = { it.id },
        line = { it.name },
        detail = { "${it.memberCount}/${it.memberLimit} · ${it.notice}" },
        onBack = onBack,
        onOpen = onOpenGroup,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
}
