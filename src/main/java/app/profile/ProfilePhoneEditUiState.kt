/*
 * Holds the screen state for changing a phone number, with codes sent to both the old and the new
 * number, each with its own countdown and sending flag.
 */
package app.profile

data class ProfilePhoneEditUiState(
    val loading: Boolean = true,
    val currentPhone: String = "",
    val oldCode: String = "",
    val newPhone: String = "",
    val newCode: String = "",
    val oldCountdown: Int = 0,
    val newCountdown: Int = 0,
    val sendingOld: Boolean = false,
    val sendingNew: Boolean = false,
    val submitting: Boolean = false,
    val error: String? = null,
    val success: Boolean = false
)
