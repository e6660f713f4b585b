package app.events

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide signal that the friend-request list changed: FRIEND_REQ_* frames and the user's own
 * apply / approve / reject / recall emit Unit; the pending-request badge and the request list reload
 * on it. tryEmit never suspends; with no collector the signal is dropped.
 */
class FriendRequestEvents {
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
