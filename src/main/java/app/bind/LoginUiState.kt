/*
 * Holds the immutable login screen state, starting in password mode with empty fields; updates
 * replace it with copies.
 */
package app.bind

data class LoginUiState(
    val credType: LoginType = LoginType.PASSWORD,
    val userName: String = "",
    val password: String = "",
    val code: String = "",
    val smsCountdown: Int = 0,
    val sendingCode: Boolean = false,
    val agreedPolicy: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null,
    val loginSucceeded: Boolean = false
) {
    /**
     * Loading blocks submission; password mode needs a non-blank user name and any non-empty
     * password, SMS mode a non-blank user name and code.
     */
    fun canSubmit(): Boolean {
        return !loading && when (credType) {
            LoginType.PASSWORD -> userName.isNotBlank() && password.isNotEmpty()
            LoginType.SMS -> userName.isNotBlank() && code.isNotBlank()
        }
    }
}
