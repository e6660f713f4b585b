/*
 * Loads one page of group applications for userId, always requesting 20 entries per page.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto
import com.obmevio.kxmysc.android.core.network.dto.PageResultDto

suspend fun fetchGroupApplyPage(type: Int, owner: GroupViewModel2, userId: Long, page: Int): ApiResponse<PageResultDto<GroupApplyDto>> {
    // Type 0 uses applyList; any other value, such as 1, uses applyProcessed.
    return if (type == 0) {
        owner.groupApi.applyList(userId, page.toLong(), 20)
    } else {
        owner.groupApi.applyProcessed(userId, page.toLong(), 20)
    }
}
