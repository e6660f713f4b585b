/*
 * Compose list of the user's joined groups with a local name filter, backed by GroupQrViewModel.
 * The list loads once on entry through GroupListLoader. Typing writes the keyword into
 * mutableState, and rows come from state.filteredGroups. ProfileRouteStatus handles the loading,
 * error and empty cases; the list is drawn only when it returns false.
 */
package app.navigation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.GroupListLoader
import app.profile.GroupQrViewModel
import app.profile.ProfileRoutePage
import app.profile.HollowListItem
import app.profile.ProfileRouteStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 我的树洞（profile/hollow-list）：已加入的树洞（GroupListLoader 过滤已退出/已解散），按名称本地搜索；
 * 点一行打开树洞详情，右上「创建」打开 group/create。
 */
@Composable
fun chatDetailRoute(onBack: () -> Unit, onOpenGroup: (Long) -> Unit, onCreateGroup: () -> Unit) {
    val viewModel: GroupQrViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // Tied to this composition, so a reload started by retry is cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    // Runs once per entry into composition; retry below calls the same loader again.
    LaunchedEffect(Unit) { GroupListLoader(viewModel)() }
    ProfileRoutePage(title = "我的树洞", onBack = onBack) {
        TextButton(onClick = onCreateGroup, modifier = Modifier.padding(horizontal = 8.dp)) { Text("＋ 创建树洞") }
        OutlinedTextField(
            value = state.keyword,
            onValueChange = { keyword -> viewModel.mutableState.update { it.copy(keyword = keyword) } },
            placeholder = { Text("搜索树洞") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
        Spacer(Modifier.height(8.dp))
        val groups = state.filteredGroups
        // Emptiness is judged on the filtered list, so a keyword matching nothing also shows the
        // empty text.
        if (!ProfileRouteStatus(state.loading, state.error, groups.isEmpty(), "还没有加入树洞", onRetry = { scope.launch { GroupListLoader(viewModel)() } })) {
            LazyColumn {
                // Group ids are the item keys, so rows keep their state as the filter changes. A
                // duplicate id makes LazyColumn throw.
                items(groups, key = { it.id }) { group -> HollowListItem(group) { onOpenGroup(group.id) } }
            }
        }
    }
}
