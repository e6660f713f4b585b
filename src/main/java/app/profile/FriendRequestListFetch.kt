/*
 * Fetches the friend request list through the view model's friend API and returns the response
 * unchanged.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.FriendRequestDto

class FriendRequestListFetch(private val viewModel: FriendRequestViewModel) {
    suspend operator fun invoke(): ApiResponse<List<FriendRequestDto>> {
        return viewModel.friendApi.requestList()
    }
}
