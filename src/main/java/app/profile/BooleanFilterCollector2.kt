/*
 * Passes emitted values downstream only when true; every value must be a Boolean, or the cast
 * throws.
 */
package app.profile

import kotlinx.coroutines.flow.FlowCollector

class BooleanFilterCollector2(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any>  {
    override suspend fun emit(value: Any) {
        if (value as Boolean) {
            downstream.emit(value)
        }
    }
}
