/*
 * Sends the group id and the dnd flag as a map to the view model's group API setDnd call and
 * returns its result.
 */
package app.profile

internal class SetDndAction(
    private val viewModel: GroupRulesViewModel,
    private val groupRef: GroupDetailUiState,
    private val dnd: Boolean,
) {
    suspend fun run() =
        viewModel.groupApi.setDnd(
            mapOf(
                "groupId" to groupRef.groupId,
                "isDnd" to dnd,
            ),
        )
}
