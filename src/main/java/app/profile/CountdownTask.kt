/*
 * Counts from 60 down to 0 into oldCountdown, one second apart: 61 updates over about 60 seconds,
 * with no wait after zero.
 */
package app.profile

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class CountdownTask(
    private val owner: LoginViewModel
) {
    suspend fun run() {
        for (i in 60 downTo 0) {
            owner._uiState.update {
                it.copy(oldCountdown = i)
            }
            if (i == 0) break
            delay(1000)
        }
    }
}
