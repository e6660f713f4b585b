/*
 * Builds the group detail lazy list: invoking it on a LazyListScope adds one item per section and
 * hands each section only the state and callbacks it uses. Header, members and nickname always
 * appear. When state.isQuit is set, the settings, redeem, manage, admin, report and leave sections
 * are dropped and a delete section ends the list instead.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope

/** Content of the group detail list; sections depend on the user's role and whether they left the group. */
class GroupDetailListContent(
    val state: GroupDetailUiState,
    val onNameChange: (String) -> Unit,
    val onAvatarChange: (String) -> Unit,
    val onCopyText: (String) -> Unit,
    val onQrCodeClick: () -> Unit,
    val onShareClick: () -> Unit,
    val onAnnouncementClick: () -> Unit,
    val onMembersClick: () -> Unit,
    val onMemberClick: (Long) -> Unit,
    val onInviteClick: () -> Unit,
    val onRemoveMember: (Long) -> Unit,
    val onMuteChange: (Boolean) -> Unit,
    val onPinChange: (Boolean) -> Unit,
    val onRedeemCodeClick: () -> Unit,
    val onManageClick: () -> Unit,
    val onAllMutedChange: (Boolean) -> Unit,
    val onJoinApprovalChange: (Boolean) -> Unit,
    val onReportClick: () -> Unit,
    val onNicknameSave: (String, String) -> Unit,
    val onLeaveGroup: (Long, Boolean) -> Unit,
    val onClearHistory: () -> Unit,
    val onDeleteConversation: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Items are added in call order, so the order of these blocks is their on-screen order.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item {
            GroupHeaderSection(state, onNameChange, onAvatarChange, onCopyText, onQrCodeClick, onShareClick, onAnnouncementClick)
        }

        scope.item {
            GroupMembersSection(state, onMembersClick, onMemberClick, onInviteClick, onRemoveMember)
        }

        if (!state.isQuit) {
            scope.item {
                GroupChatSettingsSection(state, onMuteChange, onPinChange)
            }
        }

        if (!state.isQuit) {
            scope.item {
                GroupRedeemCodeEntry(onRedeemCodeClick)
            }
        }

        // Shown to owners, to managers, or to any member while isAllowShareCard is set, but only
        // before quitting.
        if (!state.isQuit && (state.isOwner || state.isManager || state.isAllowShareCard)) {
            scope.item {
                GroupManageEntry(state, onManageClick)
            }
        }

        // Owners and managers see this, only while still in the group.
        if (!state.isQuit && (state.isOwner || state.isManager)) {
            scope.item {
                GroupAdminSettingsSection(state, onAllMutedChange, onJoinApprovalChange)
            }
        }

        if (!state.isQuit) {
            scope.item {
                GroupReportEntry(onReportClick)
            }
        }

        // Added whether or not the user has quit.
        scope.item {
            GroupNicknameSection(state, onNicknameSave)
        }

        // Exactly one of leave or delete becomes the last item, chosen by isQuit.
        if (!state.isQuit) {
            scope.item {
                GroupLeaveSection(state, onLeaveGroup, onClearHistory)
            }
        } else {
            scope.item {
                GroupDeleteSection(state, onDeleteConversation)
            }
        }
    }
}
