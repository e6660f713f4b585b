/*
 * Binds a group id to the group api's findById lookup as a no-argument suspend function. Each
 * invocation sends the request again for the same id.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.GroupDto

class FindGroupByIdCall(
    private val viewModel: GroupRulesViewModel,
    private val groupId: Long,
) : suspend () -> ApiResponse<GroupDto> {
    override suspend fun invoke(): ApiResponse<GroupDto> {
        return viewModel.groupApi.findById(groupId)
    }
}
