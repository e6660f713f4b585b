package app.chat2

import androidx.compose.runtime.MutableState

/**
 * Every path that clears resultState also sets loadingState to false, so the two never disagree
 * after a reset.
 */
class RequestStateCallback(
    val resultState: androidx.compose.runtime.MutableState<Any?>,
    val loadingState: androidx.compose.runtime.MutableState<Boolean>,
) : N1.d0_2 {

    /**
     * Only code 4 resets both states. Every other code leaves them untouched.
     */
    override fun s(i: Int) {
        if (i == 4) {
            resultState.value = null
            loadingState.value = false
        }
    }

    override fun F(z: Boolean) {
        loadingState.value = z
    }

    override fun w(error: N1.Y_2) {
        resultState.value = null
        loadingState.value = false
    }
}
