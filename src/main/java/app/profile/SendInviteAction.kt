/*
 * Sends an invitation for a list of user ids to a group through the view model's apiCaller.
 * Success calls onFinished. A failed call still finishes if areAllActiveMembers reports every
 * invitee already in the group; otherwise the error message goes into state.error. The inviting
 * flag is reset afterwards on every path.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal class SendInviteAction(
    private val onFinished: () -> Unit,
    private val viewModel: GroupViewModel3,
    private val groupId: Long,
    private val members: ArrayList<Long>) {

    suspend operator fun invoke() {
        try {
            // runCatching turns any throwable from callUnit, cancellation included, into the
            // failure branch.
            runCatching { viewModel.apiCaller.callUnit(InviteFriendsToGroup(viewModel, groupId, members)) }
                .onSuccess { onFinished() }
                .onFailure {
                    if (viewModel.areAllActiveMembers(groupId, members)) {
                        // Close anyway when every invitee is already a member.
                        onFinished()
                    } else {
                        // The exception's message is used, or a fixed "invitation failed" text
                        // when it has none.
                        viewModel.mutableState.update { state ->
                            state.copy(
                                error = it.message ?: "邀请失败"
                            )
                        }
                    }
                }
        } finally {
            // Clears inviting on every exit path, including failure and cancellation.
            viewModel.mutableState.update {
                it.copy(
                    inviting = false
                )
            }
        }
    }
}
