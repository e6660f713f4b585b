/*
 * Immutable snapshot of the reset-password screen; the jobs and the collector change it only
 * through copy inside the view model's state flow update.
 */
package app.resetpassword

data class ResetPasswordUiState(
    val phone: String = "",
    val code: String = "",
    val newPassword: String = "",
    val confirmPassword: String = "",
    val smsCountdown: Int = 0,
    val sendingCode: Boolean = false,
    val agreed: Boolean = false,
    val loading: Boolean = false,
    val success: Boolean = false,
    val error: String? = null,
)
