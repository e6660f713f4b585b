/*
 * Sends the group's id and the muted flag to the group API's setAllMuted call and returns its
 * response unchanged.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

internal suspend fun GroupManageViewModel.SetAllMutedAction(
    group: GroupRulesUiState,
    muted: Boolean
): ApiResponse<Map<String, Any>> {
    return groupApi.setAllMuted(
        mapOf(
            "id" to group.groupId,
            "isMuted" to muted
        )
    )
}
