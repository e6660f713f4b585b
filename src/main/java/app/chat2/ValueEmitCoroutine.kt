package app.chat2

import app.state3.AnchoredState

class ValueEmitCoroutine(
    private val state: AnchoredState,
    private val value: Float
) {
    /**
     * Suspends until snapTo returns; the target value is fixed when the object is built.
     */
    suspend fun emit() {
        state.snapTo(value)
    }
}
