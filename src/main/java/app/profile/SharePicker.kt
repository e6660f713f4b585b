package app.profile

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.chat2.ConversationListBuilder
import app.theme.AppColors
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The share picker of a card ("转发到"): the local conversations a user card (推荐该联系人, the user
// page) or a group card (分享该树洞, the group page) can be sent to.

/**
 * The private and group conversations that are not deleted, but [except] (the card's own one),
 * named as the mailbox names them (from the friend and group rows, the stored title the fallback);
 * a blank name shows the type label ("私聊" or "群聊").
 */
internal suspend fun KxAppDatabase.shareTargets(except: String): List<ShareTargetUi> {
    val friends = runCatching { friendDao().observeFriends().first() }.getOrDefault(emptyList()).associateBy { it.id }
    val groups = runCatching { groupDao().observeGroups().first() }.getOrDefault(emptyList()).associateBy { it.id }
    return runCatching { conversationDao().observeConversations().first() }.getOrDefault(emptyList())
        .filter { !it.deleted && (it.type == 1 || it.type == 2) && it.id != except }
        .map {
            val label = if (it.type != 1) "群聊" else "私聊"
            ShareTargetUi(it.id, ConversationListBuilder.displayName(it, friends, groups).orEmpty().ifBlank { label }, label)
        }
}

/** The picker: one row a target (GroupListItemContent); a pick hands the target to [onPick]. */
@Composable
internal fun ShareTargetDialog(targets: List<ShareTargetUi>, loading: Boolean, sending: Boolean, onPick: (ShareTargetUi) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = GroupDetailLambda8,
        text = {
            when {
                loading -> Text("加载中...", color = AppColors.textSecondary)
                targets.isEmpty() -> Text("暂无会话", color = AppColors.textSecondary)
                else -> LazyColumn(Modifier.heightIn(max = 320.dp)) {
                    val row = GroupListItemContent(targets, sending, onPick)
                    items(targets.size) { index -> with(row) { Item(index) } }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}

/** 推荐该联系人: opens the picker with the conversations other than this user's. */
internal fun ContactViewModel.openSharePicker() {
    val userId = state.value.userId
    mutableState.update { it.copy(shareDialogVisible = true, shareDialogLoading = true, actionError = null, actionNotice = null) }
    viewModelScope.launch {
        val targets = database.shareTargets("p_$userId")
        mutableState.update { it.copy(shareTargets = targets, shareDialogLoading = false) }
    }
}

/** Sends this user's card to [target] (SendStatusUpdater); one share runs at a time. */
internal fun ContactViewModel.shareCard(target: ShareTargetUi) {
    val current = state.value
    if (current.userId > 0L && isSharing.compareAndSet(false, true)) {
        mutableState.update { it.copy(shareDialogSending = true) }
        viewModelScope.launch { SendStatusUpdater(this@shareCard, target, current)() }
    }
}

/**
 * 分享该树洞: for the owner, a manager or, where the group allows it, any member, opens the picker
 * with the conversations other than this group's; a pick goes to ReferenceInvoker 10.
 */
internal fun GroupRulesViewModel.openSharePicker() {
    val current = state.value
    if (current.groupId <= 0L || !(current.isOwner || current.isManager || current.isAllowShareCard) || current.actionLoading) return
    mutableState.update { it.copy(showShareDialog = true, shareTargetsLoading = true, actionError = null, actionNotice = null) }
    viewModelScope.launch {
        val targets = database.shareTargets("g_${current.groupId}")
        mutableState.update { it.copy(shareTargets = targets, shareTargetsLoading = false) }
    }
}
