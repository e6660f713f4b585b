package app.ui.groupsearch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.GroupSearchViewModel
import app.theme.AppColors

/**
 * Group search ("group/search"): a group found by its number through [GroupSearchViewModel]
 * (digits only, searched after a pause in typing); a row opens the group with its id.
 */
@Composable
fun GroupSearchRoute(onBack: () -> Unit, onOpenGroup: (Long) -> Unit) {
    val viewModel: GroupSearchViewModel = hiltViewModel()
    val state by viewModel.uiStateFlow.collectAsState()
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text("找树洞", color = AppColors.titleText, fontSize = 18.sp)
        }
        OutlinedTextField(
            value = state.keyword,
            onValueChange = viewModel::onQueryChanged,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            placeholder = { Text("输入树洞号") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        if (state.loading) CircularProgressIndicator(modifier = Modifier.padding(16.dp), color = AppColors.accent)
        state.error?.let { Text(it, modifier = Modifier.padding(16.dp), color = AppColors.error) }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(state.groups, key = { it.id }) { group ->
                Column(modifier = Modifier.fillMaxWidth().clickable { onOpenGroup(group.id) }.padding(16.dp)) {
                    Text(group.name, color = AppColors.textPrimary, fontSize = 16.sp)
                    Text(
                        "${group.memberCount}/${group.memberLimit} · ${group.notice}",
                        color = AppColors.textTertiary,
                        fontSize = 13.sp,
                    )
                }
                HorizontalDivider(color = AppColors.divider)
            }
        }
    }
}
