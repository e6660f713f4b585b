package app.auth

import com.obmevio.kxmysc.android.core.network.dto.RegisterRequest

/**
 * 以手机号渠道调注册接口，返回接口结果。
 */
class RegisterSuspendLambda(
    private val repository: AuthRepository,
    private val account: String,
    private val secret: String,
    private val name: String,
    private val code: String,
) {
    /**
     * Channel is always "phone"; account, secret, name and code are sent untrimmed, unlike the
     * phone in the SMS requests.
     */
    suspend operator fun invoke() =
        repository.authApi.register(
            RegisterRequest(
                mode = "phone",
                phone = account,
                password = secret,
                nickName = name,
                code = code,
            ),
        )
}
