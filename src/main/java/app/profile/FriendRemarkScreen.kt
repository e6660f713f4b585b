/*
 * Edits one friend's remark. State comes from FriendViewModel2, every edit and the save go back to
 * it, and its events are collected with onBack. The friend is loaded when friendId changes. The
 * text field and the button are locked while loading or saving.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.theme.AppColors
import kotlinx.coroutines.launch

/**
 * friend/remark/{friendId}: edits the friend's remark name (at most 32 characters). A saved remark
 * (ProfileUpdater) closes the page.
 */
@Composable
fun FriendRemarkScreen(friendId: Long, onBack: () -> Unit) {
    // hiltViewModel scopes the instance to the navigation entry, so the state survives
    // recomposition.
    val viewModel: FriendViewModel2 = hiltViewModel()
    // The UI re-reads FriendRemarkUiState on every emission.
    val state by viewModel.state.collectAsState()
    // Launched in viewModelScope rather than the effect's own scope, so leaving the composition
    // does not cancel the load; it runs again whenever friendId changes.
    LaunchedEffect(friendId) { viewModel.viewModelScope.launch(block = RefreshFriendRemark(viewModel, friendId)) }
    // onBack is handed to StateCollector; keying on the view model starts the collection once per
    // instance.
    LaunchedEffect(viewModel) { StateCollector(viewModel, onBack).collectEvents() }
    // Called with each new text from the field below, so the field shows state.remark as the view
    // model keeps it rather than the raw input.
    val setRemark = ReferenceInvoker(1, viewModel, FriendViewModel2::class.java, "onRemarkChange", "onRemarkChange(Ljava/lang/String;)V", 0, 0)
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar("设置备注", onBack = onBack)
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The nickname line is hidden while it is blank, for example before the friend has
            // been read.
            if (state.nickName.isNotBlank()) Text("昵称：" + state.nickName, color = AppColors.textSecondary, fontSize = 13.sp)
            OutlinedTextField(
                value = state.remark,
                onValueChange = { text -> setRemark(text) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("备注名") },
                singleLine = true,
                enabled = !state.loading && !state.saving,
            )
            // Counts characters of the current remark, for example "12/32".
            Text("${state.remark.length}/32", color = AppColors.textTertiary, fontSize = 11.sp)
            state.error?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
            state.notice?.let { Text(it, color = AppColors.primary, fontSize = 12.sp) }
            // The state snapshot at tap time is handed to ProfileUpdater; the button also waits
            // for a positive friendId, so nothing is saved before the friend is known.
            Button(
                onClick = { viewModel.viewModelScope.launch(block = ProfileUpdater(viewModel, viewModel.state.value)) },
                enabled = !state.loading && !state.saving && state.friendId > 0L,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(if (state.saving) "保存中..." else "保存") }
        }
    }
}
