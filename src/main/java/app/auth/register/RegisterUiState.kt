/*
 * Holds the registration form's inputs, SMS countdown and request flags; every field has a
 * default, so RegisterUiState() is an empty form.
 */
package app.auth.register

data class RegisterUiState(
    val nickName: String = "",
    val userName: String = "",
    val code: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val smsCountdown: Int = 0,
    val sendingCode: Boolean = false,
    val agreed: Boolean = false,
    val loading: Boolean = false,
    val success: Boolean = false,
    val error: String? = null,
)
