/*
 * Wraps one login call: invoking sends a LoginRequest carrying the APP terminal code and the given
 * credentials, returning the API result.
 */
package app.auth

import com.obmevio.kxmysc.android.core.model.Terminal
import com.obmevio.kxmysc.android.core.network.dto.LoginRequest

/**
 * 以 APP 终端类型调用登录接口，返回接口结果。
 */
class LoginSuspendLambda(
    private val repository: AuthRepository,
    private val account: String,
    private val loginType: String,
    private val password: String?,
    private val code: String?,
) {
    suspend operator fun invoke() = repository.authApi.login(
        LoginRequest(Terminal.APP.code, account, loginType, password, code),
    )
}
