package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.theme.AppColors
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
    val viewModel: GroupRulesViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    var applyReason by remember { mutableStateOf("希望加入") }
    var confirmQuit by remember { mutableStateOf(false) }
    var redeemCode by remember { mutableStateOf("") }
    val context = LocalContext.current
    LaunchedEffect(groupId) { viewModel.loadGroup(groupId, false) }
    val redeem = ReferenceInvoker(1, viewModel, GroupRulesViewModel::class.java, "redeemCode", "redeemCode(Ljava/lang/String;)V", 0, 12)
    val apply = ReferenceInvoker(1, viewModel, GroupRulesViewModel::class.java, "applyJoin", "applyJoin(Ljava/lang/String;)V", 0, 13)
    val setDnd = ReferenceInvoker(1, viewModel, GroupRulesViewModel::class.java, "setDnd", "setDnd(Z)V", 0, 14)
    val setTop = ReferenceInvoker(1, viewModel, GroupRulesViewModel::class.java, "setTop", "setTop(Z)V", 0, 15)
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar(state.name.ifBlank { "树洞" }, onBack = onBack)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (state.loading) Text("加载中...", color = AppColors.textSecondary, fontSize = 13.sp)
            Text(state.name, color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            // Tapping the number copies it.
            Text(
                "树洞号：" + state.showGroupNumber + "  成员 ${state.memberCount}/${state.memberLimit}",
                color = AppColors.textSecondary,
                fontSize = 13.sp,
                modifier = Modifier.clickable {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("groupNumber", state.showGroupNumber))
                },
            )
            if (state.notice.isNotBlank()) Text("公告：" + state.notice, color = AppColors.textBody, fontSize = 14.sp)
            state.actionError?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
            state.actionNotice?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
            if (!state.isQuit && state.groupId > 0L) {
                state.members.take(8).forEach { member ->
                    Text(member.showName, color = AppColors.textPrimary, fontSize = 14.sp, modifier = Modifier.clickable { onOpenMember(member.userId) }.padding(vertical = 2.dp))
                }
                OutlinedButton(onClick = { onOpenMembers(groupId) }, modifier = Modifier.fillMaxWidth()) { Text("查看全部成员") }
                Button(onClick = { onOpenChat(groupId, state.name) }, modifier = Modifier.fillMaxWidth()) { Text("进入聊天") }
                SwitchRow("置顶聊天", state.isTop) { on -> setTop(on) }
                SwitchRow("消息免打扰", state.isDnd) { on -> setDnd(on) }
                if (state.isOwner || state.isManager || state.isAllowInvite) OutlinedButton(onClick = { onInvite(groupId) }, modifier = Modifier.fillMaxWidth()) { Text("邀请好友") }
                if (state.isOwner || state.isManager) OutlinedButton(onClick = { onEdit(groupId) }, modifier = Modifier.fillMaxWidth()) { Text("编辑树洞资料") }
                if (state.isOwner) OutlinedButton(onClick = { onManage(groupId) }, modifier = Modifier.fillMaxWidth()) { Text("管理树洞") }
                if (state.isOwner) {
                    // The activation-code block opens the redeem dialog (ExchangeJob reloads the group).
                    Column(Modifier.fillMaxWidth().clickable { viewModel.mutableState.update { it.copy(showExchangeDialog = true) } }.padding(vertical = 6.dp)) {
                        GroupDetailLambda(state, 0)()
                    }
                }
                OutlinedButton(onClick = { onQr(groupId) }, modifier = Modifier.fillMaxWidth()) { Text("树洞二维码") }
                OutlinedButton(onClick = { onRules(groupId) }, modifier = Modifier.fillMaxWidth()) { Text("树洞规则") }
                OutlinedButton(onClick = { onOpenChatHistory("g_$groupId", state.name) }, modifier = Modifier.fillMaxWidth()) { Text("查找聊天记录") }
                OutlinedButton(onClick = { onReport(groupId, state.name) }, modifier = Modifier.fillMaxWidth()) { Text("举报") }
                Button(
                    onClick = { confirmQuit = true },
                    enabled = !state.actionLoading,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(if (state.isOwner) "解散树洞" else "退出树洞") }
            } else if (state.groupId > 0L) {
                OutlinedTextField(value = applyReason, onValueChange = { applyReason = it }, label = { Text("请输入申请理由") }, modifier = Modifier.fillMaxWidth())
                state.applyError?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
                state.applyMessage?.let { Text(it, color = AppColors.primary, fontSize = 12.sp) }
                Button(
                    onClick = { apply(applyReason) },
                    enabled = !state.applyLoading,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("申请加入树洞") }
            }
        }
    }
    if (confirmQuit) {
        AlertDialog(
            onDismissRequest = { confirmQuit = false },
            title = GroupDetailLambda(state, 2),
            text = GroupDetailLambda(state, 3),
            confirmButton = {
                TextButton(onClick = {
                    confirmQuit = false
                    viewModel.viewModelScope.launch { GroupActionResultHandler(viewModel, onQuit, viewModel.state.value)() }
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { confirmQuit = false }) { Text("取消") } },
        )
    }
    if (state.showExchangeDialog) {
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
}

@Composable
private fun SwitchRow(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = AppColors.textPrimary, fontSize = 15.sp, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
