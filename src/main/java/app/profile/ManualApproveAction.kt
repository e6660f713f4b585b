/*
 * Passes the approve flag to the user API's setManualApprove call and returns its result.
 */
package app.profile

internal class ManualApproveAction(
    private val viewModel: PushViewModel,
    private val approve: Boolean,
) {
    suspend operator fun invoke() = viewModel.userApi.setManualApprove(approve)
}
