/*
 * Forwards each AppRootUiState as one Boolean, which is true only when both loggedIn and
 * privacyAccepted are true.
 */
package app.profile

import kotlinx.coroutines.flow.FlowCollector

class ValidityMapCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<AppRootUiState> {
    override suspend fun emit(value: AppRootUiState) {
        upstream.emit(value.loggedIn && value.privacyAccepted)
    }
}
