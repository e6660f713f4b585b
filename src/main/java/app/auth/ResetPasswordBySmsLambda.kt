/*
 * Sends one SMS-based password reset through the repository's auth API and returns its result.
 */
package app.auth

import com.obmevio.kxmysc.android.core.network.dto.SmsResetPasswordRequest

/**
 * 通过短信验证码重置密码；手机号先去掉首尾空白。
 */
class ResetPasswordBySmsLambda(
    private val repository: AuthRepository,
    private val phone: String,
    private val code: String,
    private val newPassword: String,
) {
    /**
     * Mode is fixed to "phone"; only the phone is trimmed, so spaces around the code or new
     * password are sent as typed.
     */
    suspend operator fun invoke() =
        repository.authApi.resetPasswordBySms(
            SmsResetPasswordRequest(
                mode = "phone",
                phone = phone.trim(),
                code = code,
                password = newPassword,
            ),
        )
}
