package app.profile

/**
 * The friend-remark screen: the friend, the remark being edited (at most 32 characters) and the
 * save state. Defaults describe the screen before the friend is read.
 */
data class FriendRemarkUiState(
    val friendId: Long = 0L,
    val loading: Boolean = false,
    val nickName: String = "",
    val remark: String = "",
    val saving: Boolean = false,
    val error: String? = null,
    val notice: String? = null,
)
