/*
 * Folds each friend-request response into state, suspending for as long as the event flow emits.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal suspend fun FriendViewModel.observeFriendRequests() {
    friendRequestEvents.collect {
        mutableState.update { state ->
            state.copy(
                error = null,
                incomingRequests = if (it is APIResponse.Success) it.data else emptyList(),
                incomingLoading = false,
                incomingError = if (it is APIResponse.Failure) it.message else null,
            )
        }
    }
}
