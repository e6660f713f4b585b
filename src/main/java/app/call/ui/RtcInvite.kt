/*
 * Carries an incoming call invitation's kind, parties and raw payload.
 */
package app.call.ui

data class RtcInvite(
    val isVideo: Boolean,
    val isGroup: Boolean,
    val inviterId: Long,
    val targetId: Long,
    val originalPayload: Map<String, Any?>
)
