package app.profile

import D.K_2
import D.f_2

private class ItemActionRunner(
    private val viewModel: f_2,
    private val index: Int,
) {
    @JvmName("run")
    suspend fun run() {
        // Forwards the view model and index captured at construction, unchanged.
        K_2.t(viewModel, index)
    }
}
