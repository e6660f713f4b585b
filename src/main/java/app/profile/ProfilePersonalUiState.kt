/*
 * Immutable state for the personal profile screen, holding the loading, saving and uploading
 * flags, the profile fields, the avatar URLs, and error or tip text.
 */
package app.profile

/**
 * Defaults begin in the loading state.
 */
data class ProfilePersonalUiState(
    val loading: Boolean = true,
    val saving: Boolean = false,
    val uploading: Boolean = false,
    val userId: Long = 0L,
    val userName: String = "",
    val companyName: String = "",
    val phone: String = "",
    val nickName: String = "",
    val sex: Int = 0,
    val signature: String = "",
    val headImage: String? = null,
    val headImageThumb: String? = null,
    val resolvedAvatarUrl: String? = null,
    val error: String? = null,
    val tip: String? = null,
)
