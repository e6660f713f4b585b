/*
 * Immutable snapshot of the report form: the target, chosen reason, text, image URIs, progress
 * flags and messages.
 */
package app.profile

data class ReportInitiateUiState(
    val targetType: Int,
    val targetId: Long,
    val targetName: String,
    val selectedReason: Int?,
    val content: String,
    val imageUris: List<String>,
    val submitting: Boolean,
    val submitDone: Boolean,
    val actionNotice: String?,
    val error: String?
)
