/*
 * Picker entry keyed by userId; only userId and name need values.
 */
package app.profile

data class HollowPickerItem(
    val userId: Long,
    val name: String,
    val avatarUrl: String? = null,
    val userName: String = "",
    val remarkNickName: String = "",
    val online: Boolean = false
)
