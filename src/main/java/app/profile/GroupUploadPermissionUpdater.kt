/*
 * Sends one request that sets whether a group allows image uploads. The group id comes from the
 * state passed in, and the flag comes from construction.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

class GroupUploadPermissionUpdater(
    private val vm: GroupManageViewModel,
    private val allowUploadImage: Boolean,
) {
    suspend fun update(state: GroupRulesUiState): ApiResponse<Map<String, Any>> {
        return vm.groupApi.setAllowUploadImage(
            mapOf(
                "groupId" to state.groupId,
                "isAllowUploadImage" to allowUploadImage,
            ),
        )
    }
}
