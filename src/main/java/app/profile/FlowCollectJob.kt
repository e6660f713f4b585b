/*
 * Collects the UserViewModel events and discards each value until the flow ends or is cancelled.
 */
package app.profile

import kotlinx.coroutines.flow.collect

internal suspend fun flowCollectJob(viewModel: UserViewModel) {
    viewModel.events.collect()
}
