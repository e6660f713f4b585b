/*
 * Wraps requesting an SMS verification code for the given phone number as a single suspend call.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SendSmsCodeRequest

internal class SmsCodeSender(
    private val viewModel: LoginViewModel,
    private val phone: String,
) {
    suspend fun send() = viewModel.captchaApi.sendSmsCode(SendSmsCodeRequest(phone))
}
