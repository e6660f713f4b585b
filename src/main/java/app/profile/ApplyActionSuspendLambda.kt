/*
 * Calls the group API's handleApply with a map holding the apply id and the agree flag.
 */
package app.profile

internal class ApplyActionSuspendLambda(
    private val groupViewModel: GroupViewModel2,
    private val applyId: Long,
    private val agree: Boolean,
) {
    suspend fun invokeSuspend() = groupViewModel.groupApi.handleApply(mapOf("applyId" to applyId, "agree" to agree))
}
