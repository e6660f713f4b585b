package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

/**
 * type 0 loads the apply list and any other value loads processed entries, 20 per page.
 */
suspend fun groupPostListFetch(type: Int, owner: GroupViewModel2, groupId: Long, page: Int): ApiResponse<*> {
    return if (type == 0) {
        owner.groupApi.applyList(groupId, page, 20)
    } else {
        owner.groupApi.applyProcessed(groupId, page, 20)
    }
}
