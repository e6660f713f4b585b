package app.profile

class GroupUploadPermissionUpdater(
    private val vm: GroupManageViewModel,
    private val allowUploadImage: Boolean,
) {
    /**
     * groupId comes from the passed state, and the flag comes from the constructor.
     */
    suspend fun update(state: GroupManageUiState): Any? {
        return vm.groupApi.setAllowUploadImage(
            mapOf(
                "groupId" to state.groupId,
                "isAllowUploadImage" to allowUploadImage,
            ),
        )
    }
}
