/*
 * Sets a group's invite permission, taking groupId from the current rules state and the flag from
 * the stored allowInvite value.
 */
package app.profile

class SetGroupAllowInviteContinuation(val owner: GroupManageViewModel, val allowInvite: Boolean) {
    suspend operator fun invoke(current: GroupRulesUiState) =
        owner.groupApi.setAllowInvite(mapOf("groupId" to current.groupId, "isAllowInvite" to allowInvite))
}
