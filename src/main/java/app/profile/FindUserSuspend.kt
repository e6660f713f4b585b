/*
 * Wraps a lookup of one user by the stored id as a suspend function that returns the user API's
 * response.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.UserDto

internal class FindUserSuspend(
    private val viewModel: ContactViewModel,
    private val userId: Long,
) : suspend () -> ApiResponse<UserDto> {
    override suspend fun invoke(): ApiResponse<UserDto> =         viewModel.userApi.findById(userId)
}
