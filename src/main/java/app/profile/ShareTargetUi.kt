/*
 * Row model for a share destination: conversation id, display title and type label.
 */
package app.profile

data class ShareTargetUi(
    val conversationId: String,
    val title: String,
    val typeLabel: String
)
