/*
 * Sends one upload-permission switch to groupApi as a map keyed groupId and isAllowUploadFile.
 */
package app.profile

/**
 * 开关 allowUploadFile。
 */
class SetAllowUploadFileCoroutine(
    private val owner: GroupManageViewModel,
    private val allowUploadFile: Boolean,
) {

    /**
     * Only the group id is read from the passed state.
     */
    suspend operator fun invoke(request: GroupRulesUiState) =
        owner.groupApi.setAllowUploadFile(
            mapOf(
                "groupId" to request.groupId,
                "isAllowUploadFile" to allowUploadFile,
            ),
        )
}
