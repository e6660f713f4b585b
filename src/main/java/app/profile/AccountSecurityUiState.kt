package app.profile

/**
 * The account-security screen: the "friend requests need my approval" switch, its pending update,
 * and the account-deletion run.
 */
data class AccountSecurityUiState(
    val loading: Boolean = true,
    val manualApproveOn: Boolean = false,
    val updatingManualApprove: Boolean = false,
    val processing: Boolean = false,
    val error: String? = null,
)
