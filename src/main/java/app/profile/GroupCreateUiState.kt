/*
 * Form state for creating a group, with loading and error fields; the member limit defaults to
 * 500, the only default option.
 */
package app.profile

data class GroupCreateUiState(
    val loading: Boolean = false,
    val name: String = "",
    val headImage: String? = null,
    val headImageThumb: String? = null,
    val remarkGroupName: String = "",
    val remarkNickName: String = "",
    val notice: String = "",
    val memberLimit: Int = 500,
    val permission: Int = 0,
    val memberLimitOptions: List<Int> = listOf(500),
    val createdGroupId: Long? = null,
    val error: String? = null
)
