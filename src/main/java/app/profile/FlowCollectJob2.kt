package app.profile

import app.auth.register.StateUpdateSink

// Collects the shared event flow; the collection never completes on its own.
class FlowCollectJob2(private val owner: FriendApplyViewModel) {
    suspend fun run() {
        // Every emitted event is handed to StateUpdateSink built with selector 7.
        owner.friendRequestEvents.events.collect(StateUpdateSink(owner, selector = 7))
    }
}
