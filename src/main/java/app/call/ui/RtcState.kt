package app.call.ui

/**
 * Phase of the one call session RtcSignalingEngine keeps. RINGING holds an incoming invite until it
 * is answered; ENDED and FAILED are terminal, with the cause in RtcSessionState.reason.
 */
enum class RtcState {
    IDLE,
    RINGING,
    PREPARING,
    NEGOTIATING,
    CONNECTED,
    FAILED,
    ENDED,
}
