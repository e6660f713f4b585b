/*
 * Renders the friend actions of the user page as buttons, with local confirmation flags gating the
 * two destructive ones. Confirmed work is launched in the view model's scope, so it keeps running
 * after the dialog closes. The share picker follows view-model state instead of a local flag, and
 * its dismissal writes back to that state.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The friend rows of the user page: 设置备注 (friend/remark/{id}), 推荐该联系人 (the share picker),
 * 清空聊天记录 (ClearConversationAction) and 删除好友 (FriendDeletion, optionally clearing the
 * history too), each destructive one after its confirmation.
 */
@Composable
internal fun FriendManageRows(viewModel: ContactViewModel, state: UserDetailUiState, name: String, onOpenRemark: (Long) -> Unit) {
    // Held in the composition only, not in the view model; each one is reset by dismissing or by
    // confirming its dialog.
    val confirmClear = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }
    // In the delete confirmation: whether the chat history goes too.
    val clearToo: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Passes the page's userId to the route callback.
    OutlinedButton(onClick = { onOpenRemark(state.userId) }, modifier = Modifier.fillMaxWidth()) { Text("设置备注") }
    // The picker itself appears once `state.shareDialogVisible` is true (see below).
    OutlinedButton(onClick = { viewModel.openSharePicker() }, modifier = Modifier.fillMaxWidth()) { Text("推荐该联系人") }
    // Disabled while `cleaning`, so a second clear cannot be started until the first has finished.
    OutlinedButton(onClick = { confirmClear.value = true }, enabled = !state.cleaning, modifier = Modifier.fillMaxWidth()) {
        Text(if (state.cleaning) "清空中..." else "清空聊天记录")
    }
    // Disabled while a deletion is running.
    OutlinedButton(onClick = { confirmDelete.value = true }, enabled = !state.deleting, modifier = Modifier.fillMaxWidth()) { Text("删除好友") }
    // The flag is cleared before the work is launched, so the dialog closes immediately while the
    // clear runs on.
    if (confirmClear.value) {
        AlertDialog(
            onDismissRequest = { confirmClear.value = false },
            text = { Text("确认删除与'$name'的聊天记录吗？") },
            confirmButton = {
                TextButton(onClick = {
                    confirmClear.value = false
                    viewModel.viewModelScope.launch { ClearConversationAction(viewModel, viewModel.state.value).invoke() }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { confirmClear.value = false }) { Text("取消") } },
        )
    }
    // `clearToo.value` is read when 确定 is tapped and handed to FriendDeletion, so the choice made
    // in the dialog is the one that is used.
    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            text = { ComposableLambda2(name, clearToo)() },
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete.value = false
                    viewModel.viewModelScope.launch(block = FriendDeletion(viewModel, state.userId, clearToo.value))
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { confirmDelete.value = false }) { Text("取消") } },
        )
    }
    // Closing the picker writes `shareDialogVisible = false` back into the view model's state.
    if (state.shareDialogVisible) {
        // A picked target goes straight to `shareCard`.
        ShareTargetDialog(state.shareTargets, state.shareDialogLoading, state.shareDialogSending, { viewModel.shareCard(it) }) {
            viewModel.mutableState.update { it.copy(shareDialogVisible = false) }
        }
    }
}
