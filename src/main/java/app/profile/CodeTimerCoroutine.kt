/*
 * Counts down by writing newCountdown into the view model's state, 61 values from 60 to 0, about
 * one second apart.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/** 新手机号验证码的倒计时：每秒发布一次，60 到 0（与 CountdownTask 对原手机号相同）。 */
class CodeTimerCoroutine(private val owner: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (i in 60 downTo 0) {
            owner._uiState.update { it.copy(newCountdown = i) }
            // Breaking at 0 skips a last, useless one-second delay.
            if (i == 0) break
            delay(1000)
        }
    }
}
