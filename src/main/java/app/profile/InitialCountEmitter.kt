/*
 * Emits a single zero into the given flow collector as an initial count.
 */
package app.profile

import kotlinx.coroutines.flow.FlowCollector

class InitialCountEmitter {
    suspend operator fun invoke(collector: FlowCollector<Int>) {
        return collector.emit(0)
    }
}
