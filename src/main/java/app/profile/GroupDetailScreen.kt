/*
 * Shows one group from GroupRulesViewModel's state and routes each tap either to a navigation
 * callback or to the view model. loadGroup fills the state when groupId changes, and a lifecycle
 * observer fetches it again. The screen then picks between the member layout and the join form by
 * `isQuit` and `groupId`. The quit and clear confirmations are local flags, while the redeem and
 * share dialogs follow the view-model fields `showExchangeDialog` and `showShareDialog`. Confirmed
 * work is launched in viewModelScope, so it outlives the dialog that started it.
 */
package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.theme.AppColors
import app.ui.trunk.TrunkGroup
import app.ui.trunk.TrunkNavItem
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * group/{groupId}: a group ("树洞") as GroupRulesViewModel loads it. A member sees the member preview,
 * pins or mutes the conversation, opens its chat, members, invite, edit, manage, QR and rules pages,
 * copies the group number, the owner redeems an activation code (ExchangeJob), and quits after a
 * confirmation (the owner dissolves, onQuit closes the page); anyone else applies to join.
 */
@Composable
fun GroupDetailScreen(
    groupId: Long,
    onBack: () -> Unit,
    onOpenMember: (Long) -> Unit,
    onOpenMembers: (Long) -> Unit,
    onInvite: (Long) -> Unit,
    onEdit: (Long) -> Unit,
    onManage: (Long) -> Unit,
    onOpenChat: (Long, String) -> Unit,
    onReport: (Long, String) -> Unit,
    onQr: (Long) -> Unit,
    onRules: (Long) -> Unit,
    onOpenChatHistory: (String, String) -> Unit,
    onQuit: () -> Unit,
) {
    // Scoped to the navigation entry by hiltViewModel.
    val viewModel: GroupRulesViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    // Prefilled join reason; `remember` keeps it across recompositions but not across activity
    // recreation.
    var applyReason by remember { mutableStateOf("希望加入") }
    // Local confirmation flags for the quit dialog and the clear dialog.
    var confirmQuit by remember { mutableStateOf(false) }
    var confirmClear by remember { mutableStateOf(false) }
    // Trimmed on every change (see the dialog), so pasting " AB12 " leaves "AB12".
    var redeemCode by remember { mutableStateOf("") }
    val context = LocalContext.current
    // Runs again whenever groupId changes.
    LaunchedEffect(groupId) { viewModel.loadGroup(groupId, false) }
    // Back from the edit, members or invite page, the group is fetched again (ResumeObserver).
    val lifecycleOwner = LocalLifecycleOwner.current
    // The effect is keyed on both the owner and the group, so a new observer replaces the old one
    // when either changes; the call returns the effect's dispose result.
    DisposableEffect(lifecycleOwner, groupId) { GroupDisposableObserver(lifecycleOwner, viewModel, groupId)(this) }
    // Invoked below with a code, a reason or a Boolean switch value.
    val redeem = ReferenceInvoker(1, viewModel, GroupRulesViewModel::class.java, "redeemCode", "redeemCode(Ljava/lang/String;)V", 0, 12)
    val apply = ReferenceInvoker(1, viewModel, GroupRulesViewModel::class.java, "applyJoin", "applyJoin(Ljava/lang/String;)V", 0, 13)
    val setDnd = ReferenceInvoker(1, viewModel, GroupRulesViewModel::class.java, "setDnd", "setDnd(Z)V", 0, 14)
    val setTop = ReferenceInvoker(1, viewModel, GroupRulesViewModel::class.java, "setTop", "setTop(Z)V", 0, 15)
    Column(Modifier.fillMaxSize()) {
        // Falls back to "树洞" while the name is blank, for example before loading.
        ProfileTopBar(state.name.ifBlank { "树洞" }, onBack = onBack)
        // 16dp of bottom padding keeps the last item off the screen edge.
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 16.dp)) {
            item {
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The loading text is shown above the existing content rather than replacing
                    // it, so older data stays visible during a reload.
                    if (state.loading) Text("加载中...", color = AppColors.textSecondary, fontSize = 13.sp)
                    Text(state.name, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                    // Tapping the number copies it.
                    Text(
                        "树洞号：" + state.showGroupNumber + "  成员 ${state.memberCount}/${state.memberLimit}",
                        color = AppColors.textSecondary,
                        fontSize = 13.sp,
                        modifier = Modifier.clickable {
                            // Looked up from the composition's context on each tap.
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Copies the displayed showGroupNumber as plain text under the label
                            // "groupNumber".
                            clipboard.setPrimaryClip(ClipData.newPlainText("groupNumber", state.showGroupNumber))
                        },
                    )
                    // The notice line appears only when the notice is not blank.
                    if (state.notice.isNotBlank()) Text("公告：" + state.notice, color = AppColors.textBody, fontSize = 14.sp)
                    state.actionError?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
                    state.actionNotice?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
                    // The member layout needs a group with a positive id that the user has not
                    // quit; the join form below needs only the positive id.
                    if (!state.isQuit && state.groupId > 0L) {
                        // The preview is capped at the first 8 members; the button below opens the
                        // full list.
                        state.members.take(8).forEach { member ->
                            Text(member.showName, color = AppColors.textPrimary, fontSize = 14.sp, modifier = Modifier.clickable { onOpenMember(member.userId) }.padding(vertical = 2.dp))
                        }
                        // Uses the route's groupId, not state.groupId.
                        OutlinedButton(onClick = { onOpenMembers(groupId) }, modifier = Modifier.fillMaxWidth()) { Text("查看全部成员") }
                    } else if (state.groupId > 0L) {
                        // The reason text is edited here and kept in `applyReason`.
                        GroupPanelContent(state.name, applyReason) { applyReason = it }()
                        state.applyError?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
                        state.applyMessage?.let { Text(it, color = AppColors.primary, fontSize = 12.sp) }
                        // Disabled while applyLoading; the current reason is sent as typed.
                        Button(
                            onClick = { apply(applyReason) },
                            enabled = !state.applyLoading,
                            modifier = Modifier.fillMaxWidth(),
                        ) { Text("申请加入树洞") }
                    }
                }
            }
            // The same test as the member layout, so everything below appears only to members.
            if (!state.isQuit && state.groupId > 0L) {
                // Pin / mute switches, then 树洞设置 (the edit page) and, for the owner, 树洞管理员.
                item {
                    Column {
                        // The switches pass their new Boolean; the settings and admin callbacks
                        // take groupId from the item they receive.
                        GroupSettingsContent(
                            state,
                            onMuteChange = { on -> setDnd(on) },
                            onPinChange = { on -> setTop(on) },
                            onHollowSettingsClick = { onEdit(it.groupId) },
                            onHollowAdminClick = { onManage(it.groupId) },
                        )
                    }
                }
                item {
                    TrunkGroup {
                        // The invite entry appears for the owner or a manager, or when the group
                        // allows members to invite.
                        if (state.isOwner || state.isManager || state.isAllowInvite) TrunkNavItem("邀请好友") { onInvite(groupId) }
                        // The QR code and rules entries appear for every member.
                        TrunkNavItem("树洞二维码") { onQr(groupId) }
                        TrunkNavItem("树洞规则") { onRules(groupId) }
                    }
                }
                // 分享该树洞 opens the share picker (the owner, a manager, or any member where the group allows it).
                if (state.isOwner || state.isManager || state.isAllowShareCard) item { GroupDetailComposable(state, { viewModel.openSharePicker() }, 3).content(Unit) }
                // Owner only; tapping the block sets showExchangeDialog in the view-model state.
                if (state.isOwner) item {
                    // The activation-code block opens the redeem dialog (ExchangeJob reloads the group).
                    Column(Modifier.fillMaxWidth().clickable { viewModel.mutableState.update { it.copy(showExchangeDialog = true) } }.padding(horizontal = 16.dp, vertical = 6.dp)) {
                        GroupDetailLambda(state, 0)()
                    }
                }
                // The history key is "g_" plus the id, so group 42 opens "g_42".
                item(content = TrunkSlotContent({ onOpenChatHistory("g_$groupId", state.name) }, 1).itemContent)
                // This entry only opens the clear confirmation.
                item(content = TrunkSlotContent({ confirmClear = true }, 3).itemContent)
                // The report callback receives untyped values, which are cast to Long and String
                // here.
                item(content = GroupDetailLambda2({ id, name -> onReport(id as Long, name as String) }, state))
                // The quit entry opens the local confirmation rather than quitting directly.
                item { GroupDetailLambda3(onOpenChat, state) { confirmQuit = true } }
            }
        }
    }
    if (confirmQuit) {
        // The confirm button hands onQuit and the current state snapshot to
        // GroupActionResultHandler.
        AlertDialog(
            onDismissRequest = { confirmQuit = false },
            title = { GroupDetailLambda(state, 2)() },
            text = { GroupDetailLambda(state, 3)() },
            confirmButton = {
                TextButton(onClick = {
                    confirmQuit = false
                    viewModel.viewModelScope.launch { GroupActionResultHandler(viewModel, onQuit, viewModel.state.value)() }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { confirmQuit = false }) { Text("取消") } },
        )
    }
    if (confirmClear) {
        // On confirm, ClearChatHistory runs for this groupId with an empty completion callback.
        AlertDialog(
            onDismissRequest = { confirmClear = false },
            text = { GroupDetailLambda(state, 1)() },
            confirmButton = {
                TextButton(onClick = {
                    confirmClear = false
                    viewModel.viewModelScope.launch { ClearChatHistory(groupId, viewModel) {}.invoke() }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { confirmClear = false }) { Text("取消") } },
        )
    }
    if (state.showExchangeDialog) {
        // Dismissing or cancelling clears showExchangeDialog; tapping 兑换 does not close the dialog
        // itself and is enabled only with a non-empty code and no load in progress.
        AlertDialog(
            onDismissRequest = { viewModel.mutableState.update { it.copy(showExchangeDialog = false) } },
            title = { Text("兑换激活码提升人数") },
            text = { OutlinedTextField(value = redeemCode, onValueChange = { redeemCode = it.trim() }, singleLine = true, label = { Text("激活码") }) },
            confirmButton = {
                TextButton(enabled = redeemCode.isNotEmpty() && !state.loading, onClick = {
                    redeem(redeemCode)
                }) { Text("兑换") }
            },
            dismissButton = { TextButton(onClick = { viewModel.mutableState.update { it.copy(showExchangeDialog = false) } }) { Text("取消") } },
        )
    }
    if (state.showShareDialog) {
        // Created only while the picker is shown; a picked target is passed to it.
        val share = ReferenceInvoker(1, viewModel, GroupRulesViewModel::class.java, "shareCard", "shareCard(Lapp/profile/ShareTargetUi;)V", 0, 10)
        ShareTargetDialog(state.shareTargets, state.shareTargetsLoading, state.sharing, { share(it) }) {
            // Closing the picker clears showShareDialog in the view-model state.
            viewModel.mutableState.update { it.copy(showShareDialog = false) }
        }
    }
}
