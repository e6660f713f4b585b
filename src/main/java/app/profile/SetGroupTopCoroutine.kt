/*
 * Calls groupApi.setTop with a map holding the group's id and the isTop flag, and returns whatever
 * that call yields.
 */
package app.profile

suspend fun setGroupTop(viewModel: GroupRulesViewModel, group: GroupDetailUiState, isTop: Boolean) =
    viewModel.groupApi.setTop(
        mapOf("groupId" to group.groupId, "isTop" to isTop)
    )
