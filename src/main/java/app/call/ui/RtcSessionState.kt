/*
 * Immutable snapshot of one call session: its phase, private or group mode, target id, counts of
 * signals sent and received, the last signal type and the failure reason.
 */
package app.call.ui

data class RtcSessionState(
    val phase: RtcState = RtcState.IDLE,
    val isVideo: Boolean = false,
    val isGroup: Boolean = false,
    val targetId: Long = 0L,
    val inviterId: Long = 0L,
    val localOfferCount: Int = 0,
    val localAnswerCount: Int = 0,
    val localCandidateCount: Int = 0,
    val remoteOfferCount: Int = 0,
    val remoteAnswerCount: Int = 0,
    val remoteCandidateCount: Int = 0,
    val lastSignalType: Int? = null,
    val reason: String? = null
)
