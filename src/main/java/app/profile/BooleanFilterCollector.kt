/*
 * Forwards only true values to the wrapped collector and drops every false emission.
 */
package app.profile

import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        downstream.emit(value)
    }
}
