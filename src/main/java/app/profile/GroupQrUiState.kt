package app.profile

/** 群二维码页面 UI 状态 */
data class GroupQrUiState(
    val loading: Boolean = true,
    val groupId: Long = 0L,
    val groupName: String = "",
    val groupAvatarUrl: String? = null,
    val isAllowInvite: Boolean = true,
    val scanUrl: String = "",
    val error: String? = null
)
