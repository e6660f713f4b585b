/*
 * Collects the call session, cancelling unfinished handling whenever a newer value arrives.
 */
package app.profile

import kotlinx.coroutines.flow.collectLatest

suspend fun collectCallSession(viewModel: RtcCallViewModel) {
    viewModel.callSession.collectLatest(ModuleDescriptor(viewModel))
}
