/*
 * Turns each emitted root UI state into one Boolean: logged in and privacy accepted.
 */
package app.profile

import kotlinx.coroutines.flow.FlowCollector

class BooleanMappingCollector(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any emitted value that is not an AppRootUiState throws ClassCastException here.
        val state = value as AppRootUiState
        downstream.emit(state.loggedIn && state.privacyAccepted)
    }
}
