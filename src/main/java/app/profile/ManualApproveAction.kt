package app.profile

internal class ManualApproveAction(
    private val repository: PushViewModel,
    private val approve: Boolean,
) {
    /**
     * Exceptions from setManualApprove reach the caller uncaught.
     */
    suspend operator fun invoke() = repository.userApi.setManualApprove(approve)
}
