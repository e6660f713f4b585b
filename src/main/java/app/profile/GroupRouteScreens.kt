/*
 * Compose screens for a group's switches, profile editing, admin list, friend invites and QR code.
 * Each route collects its view model's state and starts its load in a LaunchedEffect keyed on
 * groupId, so a new id cancels the old load and starts again. User input goes to view model
 * methods, several through ReferenceInvoker objects built on each recomposition. Some handlers
 * write flags such as errors, inviting or notices straight into the view model's mutableState
 * before launching work in viewModelScope. Two private helpers give every page the same top bar
 * and 40 dp round avatars.
 */
package app.profile

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import app.theme.AppColors
import app.ui.component.collectMessages
import app.ui.navigation.NavigationLambda
import app.util.qrCodeBitmap
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The back button and title over each group page. */
@Composable
private fun GroupPageTopBar(title: String, onBack: () -> Unit, action: @Composable () -> Unit = {}) {
    // The title takes the leftover width (weight 1f), which pushes the action slot to the end of
    // the row.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("返回", color = AppColors.primary) }
        Text(title, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        // Empty by default. The invite page puts its send button here.
        action()
    }
}

@Composable
private fun MemberAvatar(url: String?) {
    // With no content description, accessibility services pass over the image.
    AsyncImage(model = url, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
}

/**
 * group/rules/{groupId}: the group's switches (mute all, invite, card sharing, nickname change,
 * images, files) in GroupRulesScreenContent; each toggle runs through GroupManageViewModel.runAction.
 */
@Composable
fun GroupRulesRoute(groupId: Long, onBack: () -> Unit, viewModel: GroupManageViewModel = hiltViewModel()) {
    val uiState by viewModel.state.collectAsState()
    // This scope belongs to the composition, so a pending notice clear is cancelled when the
    // screen leaves.
    val scope = rememberCoroutineScope()
    // These are not remembered and are rebuilt on each recomposition. They are called below with
    // the new Boolean.
    val setAllMuted = ReferenceInvoker(1, viewModel, GroupManageViewModel::class.java, "setAllMuted", "setAllMuted(Z)V", 0, 28)
    val setAllowInvite = ReferenceInvoker(1, viewModel, GroupManageViewModel::class.java, "setAllowInvite", "setAllowInvite(Z)V", 0, 29)
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(groupId) { (EmitValueCoroutine(viewModel, groupId, null) as suspend CoroutineScope.() -> Unit)(this) }
    Column(Modifier.fillMaxSize()) {
        GroupPageTopBar("树洞设置", onBack)
        // Refresh and retry both reload the same group. Each runAction gets a success notice
        // picked by the new value: switching card sharing on shows "已允许普通成员分享名片", off shows
        // "已关闭普通成员分享名片". onSync waits 1500 ms, then clears actionNotice.
        GroupRulesScreenContent(
            uiState = uiState,
            onRefresh = { viewModel.loadGroup(groupId) },
            onRetry = { viewModel.loadGroup(groupId) },
            onAllowInvite = { on -> setAllMuted(on) },
            onAllowRequest = { on -> setAllowInvite(on) },
            onAllowShareCard = { on ->
                viewModel.runAction(if (on) "已允许普通成员分享名片" else "已关闭普通成员分享名片", ProfileFlagUpdater(on, 3)) { ShareCardPermissionUpdater(viewModel, on)(this) }
            },
            onAllowRename = { on ->
                viewModel.runAction(if (on) "已允许普通成员修改群昵称" else "已关闭普通成员修改群昵称", ProfileFlagUpdater(on, 2)) { AllowNickChangeAction(viewModel, on)(this) }
            },
            onAllowImage = { on ->
                viewModel.runAction(if (on) "已允许普通成员发送图片" else "已关闭普通成员发送图片", ProfileFlagUpdater(on, 5)) { GroupUploadPermissionUpdater(viewModel, on).update(this) }
            },
            onAllowFile = { on ->
                viewModel.runAction(if (on) "已允许普通成员发送文件" else "已关闭普通成员发送文件", ProfileFlagUpdater(on, 4)) { SetAllowUploadFileCoroutine(viewModel, on)(this) }
            },
            // A shown notice is cleared after a moment.
            onSync = { scope.launch { delay(1500); viewModel.mutableState.update { it.copy(actionNotice = null) } } },
        )
    }
}

/**
 * group/edit/{groupId}: the group's name, avatar and notice (owner and admins) and my own remark
 * and nickname in it; "提交" saves them with PUT /group/modify (saveGroupInfo).
 */
@Composable
fun GroupEditScreen(groupId: Long, onBack: () -> Unit, viewModel: AccountViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Loads again whenever groupId changes.
    LaunchedEffect(groupId) { LoadGroupDetailContinuation(viewModel, groupId)() }
    val setName = ReferenceInvoker(1, viewModel, AccountViewModel::class.java, "onNameChange", "onNameChange(Ljava/lang/String;)V", 0, 16)
    val setRemarkGroupName = ReferenceInvoker(1, viewModel, AccountViewModel::class.java, "onRemarkGroupNameChange", "onRemarkGroupNameChange(Ljava/lang/String;)V", 0, 17)
    val setRemarkNickName = ReferenceInvoker(1, viewModel, AccountViewModel::class.java, "onRemarkNickNameChange", "onRemarkNickNameChange(Ljava/lang/String;)V", 0, 18)
    val setNotice = ReferenceInvoker(1, viewModel, AccountViewModel::class.java, "onNoticeChange", "onNoticeChange(Ljava/lang/String;)V", 0, 19)
    // The picker returns a null uri when the user backs out, and then nothing happens. The upload
    // runs in viewModelScope, so it keeps going after the screen leaves.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.viewModelScope.launch { ImageUploadCoroutine(viewModel, context, uri).upload() }
    }
    Column(Modifier.fillMaxSize()) {
        GroupPageTopBar("编辑树洞资料", onBack)
        // While loading, only this text shows; return@Column skips the form.
        if (state.loading) {
            Text("加载中...", Modifier.padding(16.dp), color = AppColors.textSecondary, fontSize = 12.sp)
            return@Column
        }
        // A load error replaces the form with the message and a retry that reloads the same group.
        state.loadError?.let {
            Text(it, Modifier.padding(16.dp), color = AppColors.errorText)
            TextButton(onClick = { viewModel.viewModelScope.launch { LoadGroupDetailContinuation(viewModel, groupId)() } }) { Text("重试") }
            return@Column
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Prefers the thumbnail. A tap opens the image picker only for users who may
                // manage the group and only while no upload runs.
                AsyncImage(
                    model = state.headImageThumb ?: state.headImage,
                    contentDescription = "树洞头像",
                    modifier = Modifier.size(64.dp).clip(CircleShape).clickable(enabled = state.canManage && !state.uploading) { pickImage.launch("image/*") },
                )
                // Uploading wins over the manage hint. Users who may not manage see an empty
                // label.
                Text(if (state.uploading) "上传中..." else if (state.canManage) "点击更换头像" else "", Modifier.padding(start = 12.dp), color = AppColors.textSecondary, fontSize = 12.sp)
            }
            // Name and notice are locked for users who may not manage the group. The remark and
            // the nickname below stay editable for everyone.
            OutlinedTextField(
                value = state.name,
                onValueChange = { v -> setName(v) },
                label = { Text("树洞名称") }, placeholder = { Text("请输入树洞名称") },
                enabled = state.canManage, singleLine = true, modifier = Modifier.fillMaxWidth(),
            )
            OutlinedTextField(
                value = state.remarkGroupName,
                onValueChange = { v -> setRemarkGroupName(v) },
                label = { Text("树洞备注") }, singleLine = true, modifier = Modifier.fillMaxWidth(),
            )
            // The placeholder shows state.nickNamePlaceholder while the field is empty.
            OutlinedTextField(
                value = state.remarkNickName,
                onValueChange = { v -> setRemarkNickName(v) },
                label = { Text("我在本树洞的昵称") }, placeholder = { Text(state.nickNamePlaceholder) },
                singleLine = true, modifier = Modifier.fillMaxWidth(),
            )
            // At least three lines tall, since the notice is free text.
            OutlinedTextField(
                value = state.notice,
                onValueChange = { v -> setNotice(v) },
                label = { Text("树洞公告") }, placeholder = { Text(if (state.canManage) "请输入树洞公告" else "") },
                enabled = state.canManage, minLines = 3, modifier = Modifier.fillMaxWidth(),
            )
            // Validation and save errors appear under the fields, and the saved confirmation
            // appears after them.
            state.actionError?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
            state.savedNotice?.let { Text(it, color = AppColors.primary, fontSize = 12.sp) }
            // The handler reads mutableState.value rather than the collected state, so it checks
            // the latest saving and uploading flags. A second tap during a save does nothing.
            Button(
                onClick = {
                    val current = viewModel.mutableState.value
                    if (!current.saving && !current.uploading) {
                        // A name of only spaces, such as "  ", counts as blank, so no request is
                        // sent.
                        if (current.name.isBlank()) {
                            viewModel.mutableState.update { it.copy(actionError = "树洞名称不能为空") }
                        } else {
                            // The snapshot taken at the tap is what gets saved. Edits made after
                            // the tap are not in it.
                            viewModel.viewModelScope.launch { viewModel.saveGroupInfo(current) }
                        }
                    }
                },
                enabled = !state.saving && !state.uploading,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(if (state.uploading) "上传中..." else if (state.saving) "提交中..." else "提交") }
        }
    }
}

/**
 * group/manage/{groupId} ("树洞管理员"): the owner and the admins; the owner adds admins from the
 * members (HollowMemberPickerDialog) and removes them. Dissolving is on the group page, so
 * onDissolved is not called from here.
 */
@Composable
fun GroupManageScreen(groupId: Long, onBack: () -> Unit, onDissolved: (Long) -> Unit, viewModel: GroupMemberViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    // Local dialog state, remembered across recompositions: whether the picker is open, and which
    // admin awaits removal.
    var picking by remember { mutableStateOf(false) }
    var removing by remember { mutableStateOf<GroupManageMemberUi?>(null) }
    // Reloads when groupId changes.
    LaunchedEffect(groupId) { viewModel.load(groupId) }
    val removeAdmin = ReferenceInvoker(1, viewModel, GroupMemberViewModel::class.java, "removeManager", "removeManager(J)V", 0, 22)
    val addAdmins = ReferenceInvoker(1, viewModel, GroupMemberViewModel::class.java, "addManagers", "addManagers(Ljava/util/List;)V", 0, 23)
    // A null ownerId finds no owner row, even if a member's userId would compare equal.
    val owner = state.members.firstOrNull { state.ownerId != null && it.userId == state.ownerId }
    // The owner is left out of the admin list even when marked as manager.
    val managers = state.members.filter { it.isManager && it.userId != state.ownerId }
    // Requires a known user id, so two null ids are not taken as ownership.
    val isOwner = state.myUserId != null && state.myUserId == state.ownerId
    Column(Modifier.fillMaxSize()) {
        GroupPageTopBar("树洞管理员", onBack)
        // A blank error is hidden. "知道了" clears it in state.
        state.error?.takeIf { it.isNotBlank() }?.let {
            Row(Modifier.fillMaxWidth().padding(16.dp, 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(it, Modifier.weight(1f), color = AppColors.warning, fontSize = 13.sp)
                TextButton(onClick = { viewModel.mutableState.update { s -> s.copy(error = null) } }) { Text("知道了") }
            }
        }
        // The full-page loading text shows only before any members arrive; a reload keeps the
        // current list on screen.
        if (state.loading && state.members.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("加载中...", color = AppColors.textSecondary) }
            return@Column
        }
        LazyColumn(Modifier.fillMaxSize()) {
            item { Text("树洞主", Modifier.padding(16.dp, 8.dp), color = AppColors.textSecondary, fontSize = 13.sp) }
            // The owner row gets no remove button.
            if (owner != null) item { ManagerRow(owner, null) }
            item { Text("管理员(" + managers.size + ")", Modifier.padding(16.dp, 8.dp), color = AppColors.textSecondary, fontSize = 13.sp) }
            // Rows are keyed by userId. Only the owner gets a remove action, and it is disabled
            // while that user is in operatingUserIds.
            items(managers, key = { it.userId }) { m ->
                ManagerRow(m, if (isOwner) ({ removing = m }) else null, busy = m.userId in state.operatingUserIds)
            }
            // Only the owner sees the add button.
            if (isOwner) item {
                TextButton(onClick = { picking = true }, modifier = Modifier.padding(horizontal = 8.dp)) { Text("+ 添加管理员") }
            }
        }
    }
    // The confirm button clears removing before calling removeAdmin, so the dialog closes at once.
    removing?.let { m ->
        AlertDialog(
            onDismissRequest = { removing = null },
            text = { Text("确定将'" + m.name + "'从管理员列表中移除吗") },
            confirmButton = {
                TextButton(onClick = {
                    removing = null
                    removeAdmin(m.userId)
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { removing = null }) { Text("取消") } },
        )
    }
    // Candidates exclude current admins and the owner.
    if (picking) {
        HollowMemberPickerDialog(
            members = state.members.filter { !it.isManager && it.userId != state.ownerId },
            search = viewModel::loadMemberIds,
            onDismiss = { picking = false },
            onConfirm = { ids ->
                picking = false
                addAdmins(ids)
            },
        )
    }
}

@Composable
private fun ManagerRow(member: GroupManageMemberUi, onRemove: (() -> Unit)?, busy: Boolean = false) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 8.dp), verticalAlignment = Alignment.CenterVertically) {
        MemberAvatar(member.avatarUrl)
        Text(member.name, Modifier.weight(1f).padding(start = 12.dp), color = AppColors.textPrimary, fontSize = 15.sp)
        // No remove callback means no button. busy disables it and swaps its label.
        if (onRemove != null) TextButton(onClick = onRemove, enabled = !busy) { Text(if (busy) "处理中..." else "移除") }
    }
}

/**
 * Picks members to make admins (GroupPanelContent's search bar over GroupSelectionItem rows); the
 * search asks the server for matching member ids.
 */
@Composable
private fun HollowMemberPickerDialog(
    members: List<GroupManageMemberUi>,
    search: suspend (String) -> Set<Long>,
    onDismiss: () -> Unit,
    onConfirm: (List<Long>) -> Unit,
) {
    var query by remember { mutableStateOf("") }
    var matches by remember { mutableStateOf<Set<Long>?>(null) }
    val selected = remember { mutableStateOf(setOf<Long>()) }
    // Restarting on each query change cancels the pending delay, so the search runs only 300 ms
    // after the last keystroke. A blank query sets matches to null, which lists everyone.
    LaunchedEffect(query) {
        delay(300)
        matches = if (query.isBlank()) null else search(query)
    }
    // Server ids filter only the given members, so ids outside them are ignored. With matches {5,
    // 9} and members 5 and 7, only member 5 shows.
    val shown = (matches?.let { ids -> members.filter { it.userId in ids } } ?: members)
        .map { HollowPickerItem(it.userId, it.name, it.avatarUrl, it.userName, it.remarkNickName, it.online) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("添加管理员") },
        text = {
            Column {
                GroupPanelContent(query) { query = it }()
                LazyColumn(Modifier.padding(top = 8.dp)) {
                    // Rows are keyed by userId and share the selected state. The confirm button
                    // lists the selected ids and is disabled while none are chosen.
                    items(shown.size, key = { shown[it].userId }) { index -> GroupSelectionItem(shown, emptySet(), selected, index) }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(selected.value.toList()) }, enabled = selected.value.isNotEmpty()) { Text("确定(" + selected.value.size + ")") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
    )
}

/**
 * group/invite/{groupId}: my friends with a check box each (friends already in the group are
 * marked and fixed); a search narrows them (GET /friend/search), "邀请" sends the checked ones.
 */
@Composable
fun GroupInviteScreen(groupId: Long, onBack: () -> Unit, viewModel: GroupViewModel3 = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(groupId) { (LoadEffect(viewModel, groupId, null) as suspend CoroutineScope.() -> Unit)(this) }
    val count = state.countInvitable()
    val search = ReferenceInvoker(1, viewModel, GroupViewModel3::class.java, "onSearchTextChange", "onSearchTextChange(Ljava/lang/String;)V", 0, 20)
    val toggle = ReferenceInvoker(1, viewModel, GroupViewModel3::class.java, "toggleFriend", "toggleFriend(J)V", 0, 21)
    Column(Modifier.fillMaxSize()) {
        GroupPageTopBar("邀请好友", onBack) {
            // Only checked friends not already in the group are sent. inviting is set before the
            // launch, so a quick second tap sees it and does nothing. The ids go in as an
            // ArrayList copy.
            TextButton(
                onClick = {
                    val ids = state.friends.filter { !it.alreadyInGroup && it.checked }.map { it.id }
                    if (!state.inviting && ids.isNotEmpty()) {
                        viewModel.mutableState.update { it.copy(inviting = true, error = null) }
                        viewModel.viewModelScope.launch { SendInviteAction(onBack, viewModel, groupId, ArrayList(ids))() }
                    }
                },
                enabled = count > 0 && !state.inviting,
            ) { Text(if (state.inviting) "邀请中..." else "邀请($count)") }
        }
        OutlinedTextField(
            value = state.searchText,
            onValueChange = { text -> search(text) },
            placeholder = { Text("搜索好友") }, singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        // Select all and select none change only friends not yet in the group; the others keep
        // their fixed mark.
        Row(Modifier.padding(horizontal = 8.dp)) {
            TextButton(onClick = { viewModel.mutableState.update { s -> s.copy(friends = s.friends.map { if (!it.alreadyInGroup) it.copy(checked = true) else it }) } }) { Text("全选") }
            TextButton(onClick = { viewModel.mutableState.update { s -> s.copy(friends = s.friends.map { if (!it.alreadyInGroup) it.copy(checked = false) else it }) } }) { Text("全不选") }
        }
        (state.error ?: state.searchError)?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = AppColors.errorText, fontSize = 12.sp) }
        // The loading text sits above the list, and the list still renders under it.
        if (state.loading) {
            Text("加载中...", Modifier.padding(16.dp), color = AppColors.textSecondary, fontSize = 12.sp)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // filteredFriends supplies the rows. A tap on a friend already in the group is
            // disabled.
            items(state.filteredFriends(), key = { it.id }) { friend ->
                Row(
                    Modifier.fillMaxWidth().clickable(enabled = !friend.alreadyInGroup) {
                        toggle(friend.id)
                    }.padding(16.dp, 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onCheckedChange is null, so the row click toggles the box. Friends already
                    // in the group show checked and disabled.
                    Checkbox(checked = friend.alreadyInGroup || friend.checked, onCheckedChange = null, enabled = !friend.alreadyInGroup)
                    MemberAvatar(friend.avatar)
                    Text(friend.displayName, Modifier.weight(1f).padding(start = 12.dp), color = AppColors.textPrimary, fontSize = 15.sp)
                    if (friend.alreadyInGroup) Text("已在树洞", color = AppColors.textSecondary, fontSize = 12.sp)
                }
            }
        }
    }
}

/**
 * group/qr/{groupId}: the group's card with its QR code and the link it carries ("扫一扫二维码，加入树洞"),
 * loaded by GroupInfoLoader, and "保存二维码"; when members may not invite, the notice shows instead.
 */
@Composable
fun GroupQrRoute(groupId: Long, onBack: () -> Unit, viewModel: GroupViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    // Reloads the group card when groupId changes.
    LaunchedEffect(groupId) { GroupInfoLoader(viewModel, groupId).run() }
    val context = LocalContext.current
    // The bitmap is rebuilt only when scanUrl changes. A blank URL gives null, which hides the QR
    // image and the save button.
    val qr = remember(state.scanUrl) { state.scanUrl.takeIf { it.isNotBlank() }?.let { qrCodeBitmap(it) } }
    // The save (NavigationLambda 14) runs once storage may be written: at once from API 29, else
    // after the permission request.
    val saveQr = NavigationLambda(14, context, qr)
    // Passes the permission result on, so the save learns whether it was granted.
    val askStorage = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> saveQr(granted) }
    val message = remember { mutableStateOf<String?>(null) }
    // Runs once for the screen's lifetime and writes incoming messages into message, shown under
    // the save button.
    LaunchedEffect(Unit) { collectMessages(message) }
    Column(Modifier.fillMaxSize()) {
        GroupPageTopBar("树洞二维码", onBack)
        Column(Modifier.fillMaxWidth().padding(15.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (state.loading) Text("加载中...", color = AppColors.textSecondary, fontSize = 12.sp)
            state.error?.let { Text(it, color = AppColors.errorText, fontSize = 13.sp) }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                MemberAvatar(state.groupAvatarUrl)
                Text(state.groupName, Modifier.padding(start = 15.dp), color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            }
            // When members may not invite, only this notice shows. Otherwise the QR block appears
            // only after a load with no error.
            if (!state.isAllowInvite) {
                Text("该树洞不允许成员邀请加入", color = AppColors.hint, fontSize = 13.sp)
            } else if (!state.loading && state.error == null) {
                qr?.let { Image(it.asImageBitmap(), contentDescription = "树洞二维码", modifier = Modifier.size(240.dp)) }
                Text(state.scanUrl.ifBlank { "请在构建配置中配置 SCAN_URL" }, color = AppColors.textPrimary, fontSize = 14.sp)
                Text("扫一扫二维码，加入树洞", color = AppColors.hint, fontSize = 12.sp)
                // Below API 29 without write permission, the button asks for it first and the
                // result goes to saveQr. Otherwise it saves at once with true.
                if (qr != null) Button(onClick = {
                    if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        askStorage.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        saveQr(true)
                    }
                }) { Text("保存二维码") }
                message.value?.let { Text(it, color = AppColors.hint, fontSize = 12.sp) }
            }
        }
    }
}
