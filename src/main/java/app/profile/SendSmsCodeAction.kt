/*
 * Requests an SMS code for the state's current phone number through the view model's captcha API,
 * returning the raw response.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse

import com.obmevio.kxmysc.android.core.network.dto.SendSmsCodeRequest

class SendSmsCodeAction(private val viewModel: LoginViewModel, private val state: ProfilePhoneEditUiState) {
    suspend operator fun invoke(): ApiResponse<Map<String, Any>> {
        return viewModel.captchaApi.sendSmsCode(SendSmsCodeRequest(state.currentPhone))
    }
}
