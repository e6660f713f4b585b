/*
 * Sets or clears do-not-disturb for the friend whose id is in the user detail state.
 */
package app.profile

class SetFriendDndAction(private val state: UserDetailUiState, private val viewModel: ContactViewModel, private val dnd: Boolean) {
    suspend operator fun invoke(): Any? {
        return viewModel.friendApi.setDnd(mapOf("friendId" to state.userId, "isDnd" to dnd))
    }
}
