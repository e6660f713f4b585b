/*
 * Asks the captcha API to send an SMS code for one phone.
 */
package app.auth

import com.obmevio.kxmysc.android.core.network.dto.SendSmsCodeRequest

/**
 * 发送短信验证码；手机号先去掉首尾空白。
 */
class SendSmsCodeLambda(
    private val repository: AuthRepository,
    private val phone: String,
    private val smsType: String,
) {
    /**
     * The smsType value goes out unchanged as the request's scene field.
     */
    suspend operator fun invoke() =
        repository.captchaApi.sendSmsCode(
            SendSmsCodeRequest(phone = phone.trim(), scene = smsType),
        )
}
