/*
 * Screen state for profile preferences; defaults describe a loading screen with audio tip,
 * vibration and detailed notifications all on.
 */
package app.profile

data class ProfilePreferencesUiState(
    val loading: Boolean = true,
    val userId: Long = 0L,
    val audioTipOn: Boolean = true,
    val vibrate: Boolean = true,
    val notifyShowDetail: Boolean = true,
    val fontSize: String = "medium",
    val updatingAudioTip: Boolean = false,
    val actionNotice: String? = null,
    val error: String? = null,
)
