/*
 * Immutable state for initiating a report: target, optional reason, text, image URI strings,
 * submission flags and optional messages.
 */
package app.profile

data class ReportInitiateUiState(
    val targetType: Int = 1,
    val targetId: Long = 0L,
    val targetName: String = "",
    val selectedReason: Int? = null,
    val content: String = "",
    val imageUris: List<String> = emptyList(),
    val submitting: Boolean = false,
    val submitDone: Boolean = false,
    val actionNotice: String? = null,
    val error: String? = null,
)
