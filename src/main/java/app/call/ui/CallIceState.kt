package app.call.ui

/**
 * ICE connection states as PeerObserver reports them to the session (CONNECTED also stands for
 * WebRTC's COMPLETED).
 */
enum class CallIceState {
    NEW,
    CHECKING,
    CONNECTED,
    DISCONNECTED,
    FAILED,
    CLOSED,
}
