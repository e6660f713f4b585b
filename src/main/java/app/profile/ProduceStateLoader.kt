/*
 * Runs resolveStartDestination on the IO dispatcher and publishes its result as the produced
 * Compose state value.
 */
package app.profile

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProduceStateScope<Any?>.produceStateLoader(viewModel: RtcCallViewModel) {
    this.value = withContext(Dispatchers.IO) { viewModel.resolveStartDestination() }
}
