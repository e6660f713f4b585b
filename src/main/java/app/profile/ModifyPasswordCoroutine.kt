/*
 * Suspending wrapper that sends the old and new password, in that order, as a
 * ModifyPasswordRequest through the owner's userApi.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.ModifyPasswordRequest

class ModifyPasswordCoroutine(
    private val owner: UserViewModel2,
    private val oldPassword: String,
    private val newPassword: String
) {
    suspend fun modify() = owner.userApi.modifyPassword(ModifyPasswordRequest(oldPassword, newPassword))
}
