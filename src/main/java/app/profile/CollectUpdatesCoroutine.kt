/*
 * Groups inbound frame payload keys by event, ignoring frames without an event.
 */
package app.profile

private suspend fun RtcCallViewModel.collectUpdates() {
    ws.inboundFrames.collect { frame ->
        frame.event?.let { event ->
            pendingSignals.getOrPut(event) { mutableSetOf() }.add(signalKey(frame.payload))
        }
    }
}
