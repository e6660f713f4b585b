/*
 * Shows a group's members with search, a retryable error state and a long-press action dialog, all
 * backed by GroupJoinViewModel. GroupMembersRoute collects the view model's state, loads the group
 * whenever groupId changes and forwards each screen callback to a view model call.
 * GroupMembersScreen holds no state of its own: it draws only from GroupMembersUiState and reports
 * every tap, long press and keystroke upward, so a change appears only once the view model emits
 * new state. MemberTag draws the small pill used for the owner and admin labels.
 */
package app.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors

const val GROUP_MEMBERS_SCREEN_FLAGS = 0

/**
 * Used at full strength for tag text and at 15% alpha for the tag background.
 */
val GroupMembersAccentColor = Color(0xFFFA9D3B)

private fun contactsLoadingText() = "\u6B63\u5728\u52A0\u8F7D\u7FA4\u6210\u5458\u2026"
private fun contactsEmptyText()   = "\u6682\u65E0\u7FA4\u6210\u5458\u53EF\u5C55\u793A"
/**
 * A blank message falls back to the fixed text, so "  " shows the fallback while "timeout" is
 * shown as is.
 */
private fun contactsErrorText(message: String): String =
    if (message.isBlank()) "\u7FA4\u6210\u5458\u52A0\u8F7D\u5931\u8D25" else message

private const val tagOwner    = "\u7FA4\u4E3B"
private const val tagAdmin    = "\u7BA1\u7406\u5458"
private const val actionTitle = "\u6210\u5458\u64CD\u4F5C"
private const val actionBody  = "\u9009\u62E9\u5BF9\u8BE5\u6210\u5458\u6267\u884C\u7684\u64CD\u4F5C\u3002"

/**
 * Connects the view model to GroupMembersScreen; onOpenUserDetail is passed into openMemberCard
 * rather than called here directly.
 */
@Composable
fun GroupMembersRoute(
    groupId: Long,
    onBack: () -> Unit,
    onOpenUserDetail: (Long) -> Unit,
    viewModel: GroupJoinViewModel = hiltViewModel(),
) {
    // Each new state emission recomposes the screen.
    val uiState by viewModel.state.collectAsState()
    // Keyed on groupId, so the load reruns only when the id changes, not on every recomposition;
    // onRetry below calls the same loader.
    LaunchedEffect(groupId) {
        viewModel.loadGroup(groupId)
    }
    // These three are not remembered, so they are built again on every recomposition; each is
    // named after the view model method it is given.
    val openAction = ReferenceInvoker(1, viewModel, GroupJoinViewModel::class.java, "openMemberActionDialog", "openMemberActionDialog(Lapp/profile/GroupMemberUi;)V", 0, 25)
    val toggleMuted = ReferenceInvoker(1, viewModel, GroupJoinViewModel::class.java, "toggleMuted", "toggleMuted(Lapp/profile/GroupMemberUi;)V", 0, 26)
    val removeMember = ReferenceInvoker(1, viewModel, GroupJoinViewModel::class.java, "removeMember", "removeMember(Lapp/profile/GroupMemberUi;)V", 0, 27)
    GroupMembersScreen(
        uiState = uiState,
        onBack = onBack,
        onSearchTextChange = viewModel::onInputChanged,
        onMemberClick = { member -> viewModel.openMemberCard(member, onOpenUserDetail) },
        onMemberLongClick = { member -> openAction(member) },
        onDismissMemberAction = viewModel::dismissMemberActionDialog,
        onToggleMuted = { member -> toggleMuted(member) },
        onRemoveMember = { member -> removeMember(member) },
        onConsumeForbiddenTip = viewModel::consumeMemberCardForbiddenTip,
        onRetry = { viewModel.loadGroup(groupId) },
    )
}

/**
 * Every visible change goes through a callback and comes back in uiState; nothing here is kept
 * between recompositions.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GroupMembersScreen(
    uiState: GroupMembersUiState,
    onBack: () -> Unit,
    onSearchTextChange: (String) -> Unit,
    onMemberClick: (GroupMemberUi) -> Unit,
    onMemberLongClick: (GroupMemberUi) -> Unit,
    onDismissMemberAction: () -> Unit,
    onToggleMuted: (GroupMemberUi) -> Unit,
    onRemoveMember: (GroupMemberUi) -> Unit,
    onConsumeForbiddenTip: () -> Unit,
    onRetry: () -> Unit,
) {
    // The member action dialog is drawn after this Surface, on top of the list.
    Surface(modifier = Modifier.fillMaxSize(), color = AppColors.PageBackground) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            ) {
                TextButton(onClick = onBack) { Text("\u8FD4\u56DE") }
            }
            // Controlled field: the text only changes when searchText comes back changed in
            // uiState.
            OutlinedTextField(
                value = uiState.searchText,
                onValueChange = onSearchTextChange,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            )
            // Shown whenever set, above whichever branch of the list area is active.
            val forbiddenTip = uiState.memberCardForbiddenTip
            if (forbiddenTip != null) {
                // Tapping the tip marks it as shown.
                Text(
                    text = forbiddenTip,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onConsumeForbiddenTip)
                        .padding(16.dp),
                )
            }
            val errorMessage = uiState.error
            // Order matters: loading wins only while members is empty, so a reload with members
            // already loaded keeps the list on screen. With loading true, no members and an error
            // set, the loading text is shown; with loading false the error button wins over both
            // the empty text and the list.
            when {
                uiState.loading && uiState.members.isEmpty() ->
                    Text(contactsLoadingText(), modifier = Modifier.padding(16.dp))
                errorMessage != null ->
                    TextButton(onClick = onRetry, modifier = Modifier.padding(16.dp)) {
                        Text(contactsErrorText(errorMessage))
                    }
                // Reached only when not loading and there is no error.
                uiState.members.isEmpty() ->
                    Text(contactsEmptyText(), modifier = Modifier.padding(16.dp))
                else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Rows come from groupMembers(), while the empty check above uses members.
                    // userId must be unique in that list, since Compose rejects duplicate keys.
                    items(uiState.groupMembers(), key = { it.userId }) { member ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            modifier = Modifier
                                .fillMaxWidth()
                                .combinedClickable(
                                    onClick = { onMemberClick(member) },
                                    onLongClick = { onMemberLongClick(member) },
                                )
                                .padding(16.dp),
                        ) {
                            Text(member.name)
                            // The owner check comes first, so an owner who is also a manager gets
                            // only the owner tag.
                            if (member.userId == uiState.ownerId) {
                                MemberTag(tagOwner, GroupMembersAccentColor.copy(alpha = 0.15f), GroupMembersAccentColor)
                            } else if (member.isManager) {
                                MemberTag(tagAdmin, GroupMembersAccentColor.copy(alpha = 0.15f), GroupMembersAccentColor)
                            }
                        }
                    }
                }
            }
        }
    }
    // The dialog stays open as long as actionDialogMember is set. Its action buttons call only
    // their own callback, so whether it closes depends on the state that comes back.
    val actionMember = uiState.actionDialogMember
    if (actionMember != null) {
        // The muted label comes from the member as the dialog opened it.
        val muted = actionMember.isMuted
        AlertDialog(
            onDismissRequest = onDismissMemberAction,
            confirmButton = {
                Row {
                    // Both the label and the callback use the member captured when this dialog was
                    // composed.
                    TextButton(onClick = { onToggleMuted(actionMember) }) {
                        Text(if (muted) "\u53D6\u6D88\u7981\u8A00" else "\u7981\u8A00")
                    }
                    TextButton(onClick = { onRemoveMember(actionMember) }) {
                        Text("\u79FB\u51FA\u7FA4\u804A")
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = onDismissMemberAction) { Text("\u53D6\u6D88") }
            },
            title = { Text(actionTitle) },
            text = {
                Column {
                    Text(actionMember.name)
                    Text(actionBody)
                }
            },
        )
    }
}

/**
 * Draws a pill-shaped label in the given colours.
 */
@Composable
@JvmName("MemberTag")
fun MemberTag(text: String, containerColor: Color, contentColor: Color) {
    // A 999.dp radius is larger than any tag, so the corners are clamped to half the height and
    // both ends come out fully round.
    Surface(shape = RoundedCornerShape(999.dp), color = containerColor) {
        Text(
            text = text,
            color = contentColor,
            fontSize = 11.sp,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        )
    }
}
