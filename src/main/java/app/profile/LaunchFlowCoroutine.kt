/*
 * Runs the view model's loadBalance inside its apiCaller's get call and returns that result.
 */
package app.profile

class LaunchFlowCoroutine(private val viewModel: VipViewModel) {
    suspend fun run() = viewModel.apiCaller.get {
        viewModel.loadBalance()
    }
}
