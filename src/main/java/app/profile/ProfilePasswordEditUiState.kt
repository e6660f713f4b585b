/*
 * Tracks submission progress, an error message and success for a password edit.
 */
package app.profile

data class ProfilePasswordEditUiState(
    val submitting: Boolean = false,
    val error: String? = null,
    val success: Boolean = false,
)
