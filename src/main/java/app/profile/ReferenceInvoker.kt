/*
 * Routes one-argument calls to view-model actions. Each instance holds a receiver and a caseIndex,
 * and invoke casts both the argument and the receiver to the types that case expects. Simple cases
 * clip text into the receiver's state flow. The other cases check a state snapshot and then launch
 * work in the receiver's viewModelScope or pass it to a view-model method. Cases that start work
 * first reject invalid ids, empty input or an operation already running, returning at most after
 * setting an error message. A receiver or argument of the wrong type for the chosen caseIndex
 * throws ClassCastException, and every path otherwise returns Unit.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference shared by several view models; [caseIndex] selects
 * which receiver method the call stands for.
 */
class ReferenceInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?) -> Any? {

    /**
     * The expected type of p1 depends on caseIndex: String for text edits, Number for ids or
     * limits, Boolean for switches, List for batches, and ShareTargetUi or GroupMemberUi for
     * per-item actions.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val p0 = p1 as String
                val p = receiver as FriendViewModel2
                // The text is clipped before the update, so a 40-character input stores only its
                // first 32. Clearing error means any new edit dismisses the previous error.
                val clean = p0.take(32)
                p.mutableState.update { it.copy(remark = clean, error = null) }
                return Unit
            }
            1 -> {
                // Any Number is accepted, so an Int 7 becomes 7L and callers need not pass a Long.
                val p0 = (p1 as Number).toLong()
                val p = receiver as FriendApplyViewModel
                if (p0 <= 0L) return Unit
                // processingIds works as a per-request lock, so a second tap on id 5 while 5 is in
                // the set returns without launching again.
                if (p.mutableState.value.processingIds.contains(p0)) return Unit
                // The id is added before the launch, so a repeat call cannot pass the check in
                // between. Nothing in invoke removes it again.
                p.mutableState.update { it.copy(processingIds = it.processingIds + p0) }
                p.viewModelScope.launch { p.approveFriendRequest(p0) }
                return Unit
            }
            2 -> {
                val p0 = (p1 as Number).toLong()
                val p = receiver as FriendApplyViewModel
                if (p0 <= 0L) return Unit
                if (p.mutableState.value.processingIds.contains(p0)) return Unit
                p.mutableState.update { it.copy(processingIds = it.processingIds + p0) }
                // Cases 2 and 3 repeat case 1's guard and lock sequence, and differ only in the
                // coroutine they launch.
                p.viewModelScope.launch { app.profile.RejectFriendRequestCoroutine(p, p0)(this) }
                return Unit
            }
            3 -> {
                val p0 = (p1 as Number).toLong()
                val p = receiver as FriendApplyViewModel
                if (p0 <= 0L) return Unit
                if (p.mutableState.value.processingIds.contains(p0)) return Unit
                p.mutableState.update { it.copy(processingIds = it.processingIds + p0) }
                p.viewModelScope.launch { app.profile.RecallFriendRequestContinuation(p, p0).invoke() }
                return Unit
            }
            4 -> {
                val p0 = p1 as String
                val p = receiver as FriendSearchViewModel
                // All query handling is delegated to onQueryChanged with the untrimmed text.
                p.onQueryChanged(p0)
                return Unit
            }
            5 -> {
                val p0 = p1 as String
                val p = receiver as GroupChatViewModel
                // The group name is capped at 32 characters. Cases 6 to 8 cap the remark group
                // name at 32, the remark nickname at 20 and the notice at 512.
                p.mutableUiState.update { it.copy(name = p0.take(32)) }
                return Unit
            }
            6 -> {
                val p0 = p1 as String
                val p = receiver as GroupChatViewModel
                p.mutableUiState.update { it.copy(remarkGroupName = p0.take(32)) }
                return Unit
            }
            7 -> {
                val p0 = p1 as String
                val p = receiver as GroupChatViewModel
                p.mutableUiState.update { it.copy(remarkNickName = p0.take(20)) }
                return Unit
            }
            8 -> {
                val p0 = p1 as String
                val p = receiver as GroupChatViewModel
                p.mutableUiState.update { it.copy(notice = p0.take(512)) }
                return Unit
            }
            9 -> {
                val p0 = (p1 as Number).toInt()
                val p = receiver as GroupChatViewModel
                // memberLimit is stored exactly as given, with no range check, unlike the clipped
                // text fields.
                p.mutableUiState.update { it.copy(memberLimit = p0) }
                return Unit
            }
            10 -> {
                val p0 = p1 as ShareTargetUi
                val p = receiver as GroupRulesViewModel
                // The snapshot is taken once and handed to the coroutine, so the share works from
                // the state as it was at call time.
                val snapshot = p.mutableState.value
                // compareAndSet flips loadingFlag from false to true atomically, so only one share
                // runs at a time. A call while the flag is true, or without a positive group id,
                // returns without touching state.
                if (snapshot.groupId <= 0L || !p.loadingFlag.compareAndSet(false, true)) return Unit
                p.mutableState.update { it.copy(sharing = true, actionNotice = null, actionError = null) }
                p.viewModelScope.launch { app.profile.shareCardContinuation(p, p0, snapshot) }
                return Unit
            }
            11 -> {
                val p0 = p1 as List<*>
                val p = receiver as GroupRulesViewModel
                val snapshot = p.mutableState.value
                if (snapshot.groupId <= 0L || p0.isEmpty() || snapshot.isQuit) return Unit
                // Ids become Longs, the owner and the current user are dropped, and duplicates
                // merge. With ownerId 9 and myUserId 4, the input [3, 7, 7, 9, 4] yields {3, 7}.
                val users = p0
                    .map { value -> (value as Number).toLong() }
                    .filterNot { userId -> userId == snapshot.ownerId || userId == snapshot.myUserId }
                    .toSet()
                // If only the owner or the current user were selected, nothing is left and no
                // removal is launched.
                if (users.isEmpty()) return Unit
                p.viewModelScope.launch { app.profile.RemoveMembersAction(p, snapshot, users)() }
                return Unit
            }
            12 -> {
                val p0 = p1 as String
                val p = receiver as GroupRulesViewModel
                val snapshot = p.mutableState.value
                val code = p0.trim()
                // The code is trimmed first. A blank code or an invalid group sets a fixed
                // actionError message instead of launching.
                if (snapshot.groupId <= 0L || code.isBlank()) {
                    p.mutableState.update { it.copy(actionError = "请输入激活码") }
                    return Unit
                }
                p.viewModelScope.launch { app.profile.ExchangeJob(p, snapshot, code).run() }
                return Unit
            }
            13 -> {
                val p0 = p1 as String
                val p = receiver as GroupRulesViewModel
                val snapshot = p.mutableState.value
                // A blank message falls back to a fixed default text, so the join request always
                // carries non-blank text.
                val clean = p0.trim().ifBlank { "希望加入" }
                val gid = snapshot.groupId
                if (gid <= 0L) {
                    p.mutableState.update { it.copy(actionError = "无效群信息，请返回重试") }
                    return Unit
                }
                p.viewModelScope.launch { app.profile.GroupJoinApplier(p, snapshot, gid, clean).invoke() }
                return Unit
            }
            14 -> {
                val p0 = p1 as Boolean
                val p = receiver as GroupRulesViewModel
                val snapshot = p.mutableState.value
                // Cases 14 and 15 share this guard: a missing group id or a group already quit
                // blocks the switch, and the Boolean is passed through unchanged.
                if (snapshot.groupId <= 0L || snapshot.isQuit) return Unit
                p.viewModelScope.launch { app.profile.UpdateStateJob(p, snapshot, p0).run() }
                return Unit
            }
            15 -> {
                val p0 = p1 as Boolean
                val p = receiver as GroupRulesViewModel
                val snapshot = p.mutableState.value
                if (snapshot.groupId <= 0L || snapshot.isQuit) return Unit
                p.viewModelScope.launch { app.profile.StateUpdateJob(p, snapshot, p0).run() }
                return Unit
            }
            16 -> {
                val p0 = p1 as String
                val p = receiver as AccountViewModel
                // Name and notice change only while canManage is true, and case 19 repeats this
                // check. The remark fields in cases 17 and 18 have no such check.
                if (!p.mutableState.value.canManage) return Unit
                p.mutableState.update { it.copy(name = p0.take(32)) }
                return Unit
            }
            17 -> {
                val p0 = p1 as String
                val p = receiver as AccountViewModel
                p.mutableState.update { it.copy(remarkGroupName = p0.take(32)) }
                return Unit
            }
            18 -> {
                val p0 = p1 as String
                val p = receiver as AccountViewModel
                p.mutableState.update { it.copy(remarkNickName = p0.take(20)) }
                return Unit
            }
            19 -> {
                val p0 = p1 as String
                val p = receiver as AccountViewModel
                if (!p.mutableState.value.canManage) return Unit
                p.mutableState.update { it.copy(notice = p0.take(512)) }
                return Unit
            }
            20 -> {
                val p0 = p1 as String
                val p = receiver as GroupViewModel3
                // searchText mirrors the raw input, spaces included, while the trimmed query
                // decides whether a search runs.
                p.mutableState.update { it.copy(searchText = p0) }
                val query = p0.trim()
                // The previous search job is cancelled before either branch runs, so clearing the
                // box also stops a pending search.
                p.loadJob?.cancel()
                // Bumping the counter invalidates results of any earlier search still in flight.
                if (query.isBlank()) {
                    p.requestId += 1L
                    p.mutableState.update {
                        it.copy(
                            searchLoading = false,
                            searchHitIds = emptySet(),
                            searchError = null
                        )
                    }
                    return Unit
                }

                p.requestId += 1L
                // The launched action gets the counter value current at launch, for example 4
                // after three earlier edits. Any later edit moves p.requestId past the value it
                // holds.
                val requestId = p.requestId
                // loadJob keeps the handle so that the next edit can cancel this search.
                p.loadJob = p.viewModelScope.launch { app.profile.DelayedSearchAction(p, query, requestId)() }
                return Unit
            }
            21 -> {
                val p0 = (p1 as Number).toLong()
                val p = receiver as GroupViewModel3
                p.mutableState.update {
                    it.copy(
                        friends = it.friends.map { friend ->
                            if (friend.id == p0 && !friend.alreadyInGroup) {
                                friend.copy(checked = !friend.checked)
                            } else {
                                friend
                            }
                        }
                    )
                }
                return Unit
            }
            22 -> {
                val p0 = (p1 as Number).toLong()
                val p = receiver as GroupMemberViewModel
                val snapshot = p.mutableState.value
                // A user listed in operatingUserIds is skipped, so repeated taps do not start a
                // second admin removal. invoke itself never adds to that set.
                if (snapshot.groupId <= 0L || p0 in snapshot.operatingUserIds) return Unit
                p.viewModelScope.launch { app.profile.RemoveGroupAdmin(p, snapshot, p0)() }
                return Unit
            }
            23 -> {
                val p0 = p1 as List<*>
                val p = receiver as GroupMemberViewModel
                val snapshot = p.mutableState.value
                if (snapshot.groupId <= 0L || p0.isEmpty()) return Unit
                // List elements are converted to Long without the deduplication or owner filtering
                // that case 11 applies.
                p.viewModelScope.launch { app.profile.GroupAdminUpdater(p, snapshot, p0.map { (it as Number).toLong() })() }
                return Unit
            }
            24 -> {
                val p0 = p1 as String
                val p = receiver as GroupJoinViewModel
                p.onInputChanged(p0)
                return Unit
            }
            25 -> {
                val p0 = p1 as GroupMemberUi
                val p = receiver as GroupJoinViewModel
                // The member dialog opens only when canManage accepts the member. Opening it
                // clears any earlier tip and error.
                if (!p.canManage(p0)) return Unit
                p.mutableState.update {
                    it.copy(actionDialogMember = p0, actionNotice = null, actionError = null)
                }
                return Unit
            }
            26 -> {
                val p0 = p1 as GroupMemberUi
                val p = receiver as GroupJoinViewModel
                val snapshot = p.mutableState.value
                // Muting here and removing in case 27 both need a valid group, management rights
                // over that member, and no operation already listed for the user. The view model's
                // own method then does the work.
                if (snapshot.groupId <= 0L || !p.canManage(p0) || p0.userId in snapshot.operatingUserIds) return Unit
                p.toggleMuted(p0)
                return Unit
            }
            27 -> {
                val p0 = p1 as GroupMemberUi
                val p = receiver as GroupJoinViewModel
                val snapshot = p.mutableState.value
                if (snapshot.groupId <= 0L || !p.canManage(p0) || p0.userId in snapshot.operatingUserIds) return Unit
                p.removeMember(p0)
                return Unit
            }
            28 -> {
                val p0 = p1 as Boolean
                val p = receiver as GroupManageViewModel
                // runAction receives a success message chosen by p0 from two fixed texts, a
                // transform written as a copy on the state, and the suspending action.
                p.runAction(
                    successMessage = if (p0) "已开启全员禁言" else "已关闭全员禁言",
                    transform = { copy(isAllMuted = p0) },
                    action = { p.SetAllMutedAction(this, p0) }
                )
                return Unit
            }
            else -> {
                val p0 = p1 as Boolean
                val p = receiver as GroupManageViewModel
                p.runAction(
                    successMessage = if (p0) "已允许普通成员邀请好友" else "已关闭普通成员邀请好友",
                    transform = { copy(isAllowInvite = p0) },
                    action = { app.profile.SetGroupAllowInviteContinuation(p, p0)(this) }
                )
                return Unit
            }
        }
    }
}
