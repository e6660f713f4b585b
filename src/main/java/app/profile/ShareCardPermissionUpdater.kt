/*
 * Asks the group API to set whether cards may be shared in the given rules' group, and returns
 * whatever that call returns.
 */
package app.profile

internal class ShareCardPermissionUpdater(
    private val owner: GroupManageViewModel,
    private val allowShareCard: Boolean,
) {
    suspend operator fun invoke(rules: GroupRulesUiState) =
        owner.groupApi.setAllowShareCard(
            mapOf(
                "groupId" to rules.groupId,
                "isAllowShareCard" to allowShareCard,
            ),
        )
}
