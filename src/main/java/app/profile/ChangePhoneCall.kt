/*
 * Wraps the phone-number change: it sends the new number with the old-number and new-number codes
 * through the view model's user API, and returns the raw response to the caller.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

import com.obmevio.kxmysc.android.core.network.dto.ChangePhoneRequest

class ChangePhoneCall(
    private val viewModel: LoginViewModel,
    private val newPhone: String,
    private val oldPhoneCode: String,
    private val newPhoneCode: String
) {
    suspend operator fun invoke(): ApiResponse<Map<String, Any?>> {
        return viewModel.userApi.changePhone(
            ChangePhoneRequest(
                oldCode = oldPhoneCode,
                newPhone = newPhone,
                newCode = newPhoneCode
            )
        )
    }
}
