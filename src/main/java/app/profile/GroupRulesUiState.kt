/*
 * Group rules screen state: a loading flag that starts true, the group id, an in-flight operation
 * flag, six permission switches, and separate load error, action error and notice texts.
 */
package app.profile

data class GroupRulesUiState(
    val loading: Boolean = true,
    val groupId: Long = 0L,
    val operating: Boolean = false,
    val isAllMuted: Boolean = false,
    val isAllowInvite: Boolean = true,
    val isAllowShareCard: Boolean = false,
    val isAllowChangeNickName: Boolean = true,
    val isAllowUploadImage: Boolean = true,
    val isAllowUploadFile: Boolean = true,
    val loadError: String? = null,
    val actionError: String? = null,
    val actionNotice: String? = null,
)
