/*
 * Suspend action that sends the rules state's group ID and the constructor's flag to the group
 * API's nickname-change setting, and returns the API response.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

class AllowNickChangeAction(
    val viewModel: GroupManageViewModel,
    val allowChangeNickName: Boolean
) :
    suspend (GroupRulesUiState) -> ApiResponse<Map<String, Any>> {
    override suspend operator fun invoke(state: GroupRulesUiState): ApiResponse<Map<String, Any>> =
        viewModel.groupApi.setAllowChangeNickName(
            mapOf(
                "groupId" to state.groupId,
                "isAllowChangeNickName" to allowChangeNickName
            )
        )
}
