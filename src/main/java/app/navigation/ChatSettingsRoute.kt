package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.FriendSearchViewModel
import app.theme.AppColors

/**
 * Friend search ("friend/search"): users found by name through [FriendSearchViewModel] as the
 * keyword changes; a row opens the user's page with its id.
 */
@Composable
fun chatSettingsRoute(onBack: () -> Unit, onOpenUser: (Long) -> Unit) {
    val viewModel: FriendSearchViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text("找倾听者", color = AppColors.titleText, fontSize = 18.sp)
        }
        OutlinedTextField(
            value = state.keyword,
            onValueChange = viewModel::onQueryChanged,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            placeholder = { Text("搜索昵称/用户名") },
            singleLine = true,
        )
        if (state.loading) CircularProgressIndicator(modifier = Modifier.padding(16.dp), color = AppColors.accent)
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(state.users, key = { it.id }) { user ->
                Column(modifier = Modifier.fillMaxWidth().clickable { onOpenUser(user.id) }.padding(16.dp)) {
                    Text(
                        user.nickName + if (user.isFriend) "（已是好友）" else "",
                        color = AppColors.textPrimary,
                        fontSize = 16.sp,
                    )
                    Text(
                        (if (user.online) "在线 · " else "") + user.signature,
                        color = AppColors.textTertiary,
                        fontSize = 13.sp,
                    )
                }
                HorizontalDivider(color = AppColors.divider)
            }
        }
    }
}
