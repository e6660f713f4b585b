/*
 * Publishes 61 values, 60 down to 0, into oldCountdown one second apart, and returns right after 0
 * without a final delay.
 */
package app.profile

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * 倒计时：从 60 开始每 1 秒把 [ProfilePhoneEditUiState.oldCountdown] 减一，归零时停止。
 */
suspend fun runCountdown(viewModel: LoginViewModel) {
    var value = 60
    while (value >= 0) {
        // The value is copied into a val so the update lambda, which may run more than once, reads
        // a fixed number.
        val target = value
        viewModel._uiState.update {
            it.copy(
                oldCountdown = target
            )
        }
        if (value == 0) return
        delay(1000)
        value -= 1
    }
}
