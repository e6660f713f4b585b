package app.profile

/**
 * The group detail page: the group as the server has it, the signed-in user's role in it, the
 * member preview, and the state of its dialogs and actions. Defaults describe the page before the
 * first load.
 */
data class GroupDetailUiState(
    val loading: Boolean = false,
    val groupId: Long = 0L,
    val name: String = "",
    val avatarUrl: String? = null,
    val notice: String = "",
    val showGroupNumber: String = "",
    val ownerId: Long = 0L,
    val myUserId: Long = 0L,
    val isOwner: Boolean = false,
    val isManager: Boolean = false,
    val isQuit: Boolean = false,
    val memberCount: Int = 0,
    val memberLimit: Int = 500,
    val limitExpireTime: Long? = null,
    val members: List<GroupMemberPreviewUi> = emptyList(),
    val isTop: Boolean = false,
    val isDnd: Boolean = false,
    val isAllMuted: Boolean = false,
    val isAllowInvite: Boolean = false,
    val isAllowShareCard: Boolean = false,
    val actionLoading: Boolean = false,
    val actionError: String? = null,
    val actionNotice: String? = null,
    val applyLoading: Boolean = false,
    val applyError: String? = null,
    val applyMessage: String? = null,
    val showApplyDialog: Boolean = false,
    val showExchangeDialog: Boolean = false,
    val manageDialogVisible: Boolean = false,
    val removeDialogVisible: Boolean = false,
    val sheetItems: List<GroupMemberPreviewUi> = emptyList(),
    val sheetVisible: Boolean = false,
    val sheetLoading: Boolean = false,
    val noticeTitle: String? = null,
    val noticeMessage: String? = null,
    val showShareDialog: Boolean = false,
    val sharing: Boolean = false,
    val shareTargets: List<ShareTargetUi> = emptyList(),
    val shareTargetsLoading: Boolean = false,
)
