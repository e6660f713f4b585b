/*
 * Holds the immutable state of the group edit screen: the loading, saving and uploading flags, the
 * group and user ids, the editable text fields, and the error and notice messages.
 */
package app.profile

data class GroupEditUiState(
    val loading: Boolean = true,
    val saving: Boolean = false,
    val uploading: Boolean = false,
    val groupId: Long = 0L,
    val ownerId: Long? = null,
    val myUserId: Long? = null,
    val isManager: Boolean = false,
    val nickNamePlaceholder: String = "昵称",
    val name: String = "",
    val headImage: String? = null,
    val headImageThumb: String? = null,
    val remarkGroupName: String = "",
    val remarkNickName: String = "",
    val notice: String = "",
    val loadError: String? = null,
    val actionError: String? = null,
    val savedNotice: String? = null,
) {
    /**
     * True for the owner or for a manager. A null ownerId never counts as the owner, even when
     * myUserId is also null. For example, ownerId 5 and myUserId 5 give true.
     */
    val canManage: Boolean
        get() =
            (ownerId != null && ownerId == myUserId) || isManager
}
