package app.profile

import androidx.lifecycle.viewModelScope
import com.obmevio.kxmysc.android.core.network.ApiResponse
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The group-members page's actions on GroupJoinViewModel: the member card, the owner's or admin's
// mute and remove (ReferenceInvoker 26/27 run them; 25 opens their dialog) and clearing its tips.

/** Opens a member's card when the group allows it or the user may manage that member. */
fun GroupJoinViewModel.openMemberCard(member: GroupMemberUi, open: (Long) -> Unit) {
    val current = mutableState.value
    if (current.isAllowShareCard || member.userId == current.myUserId || canManage(member)) {
        open(member.userId)
    } else {
        mutableState.update { it.copy(memberCardForbiddenTip = "该树洞不允许查看成员名片") }
    }
}

fun GroupJoinViewModel.dismissMemberActionDialog() {
    mutableState.update { it.copy(actionDialogMember = null) }
}

fun GroupJoinViewModel.consumeMemberCardForbiddenTip() {
    mutableState.update { it.copy(memberCardForbiddenTip = null) }
}

/** Mutes or unmutes one member (PUT /group/memberMuted), then reloads the members. */
fun GroupJoinViewModel.toggleMuted(member: GroupMemberUi) {
    val groupId = mutableState.value.groupId
    memberAction(member, "设置失败") {
        SetMemberMutedAction(this, mapOf("groupId" to groupId, "userIds" to listOf(member.userId), "isMuted" to !member.isMuted))()
    }
}

/** Removes one member from the group (DELETE /group/members/remove), then reloads the members. */
fun GroupJoinViewModel.removeMember(member: GroupMemberUi) {
    val groupId = mutableState.value.groupId
    memberAction(member, "移除失败") { groupApi.removeMembers(mapOf("groupId" to groupId, "userIds" to listOf(member.userId))) }
}

/**
 * Runs one member operation: at most one per member at a time, the dialog closes, a failure shows
 * its message.
 */
private fun GroupJoinViewModel.memberAction(member: GroupMemberUi, failText: String, call: suspend () -> Any?) {
    val current = mutableState.value
    if (current.groupId <= 0L || member.userId in current.operatingUserIds) return
    mutableState.update { it.copy(operatingUserIds = it.operatingUserIds + member.userId, actionDialogMember = null, actionError = null) }
    viewModelScope.launch {
        @Suppress("UNCHECKED_CAST")
        val result = runCatching { apiCaller.callUnit { call() as ApiResponse<Any?> } }
        mutableState.update {
            it.copy(operatingUserIds = it.operatingUserIds - member.userId, actionError = result.exceptionOrNull()?.let { e -> e.message ?: failText })
        }
        if (result.isSuccess) loadGroup(current.groupId)
    }
}
