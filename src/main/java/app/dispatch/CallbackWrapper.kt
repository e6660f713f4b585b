package app.dispatch

import androidx.compose.runtime.MutableState

/** Click callbacks chosen by [kind]; kind 10 makes [first] the value of the MutableState [second]. */
class CallbackWrapper(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            else -> (second as MutableState<Any?>).value = first
        }
    }
}
