package app.profile

class AllowNickChangeAction(
    val viewModel: GroupManageViewModel,
    val allowChangeNickName: Boolean
) :
    suspend (GroupDetailState) -> Any? {
    /**
     * groupId comes from the passed state, and the flag is fixed when the action is constructed.
     */
    override suspend operator fun invoke(state: GroupDetailState): Any? =
        viewModel.groupApi.setAllowChangeNickName(
            mapOf(
                "groupId" to state.groupId,
                "isAllowChangeNickName" to allowChangeNickName
            )
        )
}
