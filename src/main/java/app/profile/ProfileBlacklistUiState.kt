package app.profile

/**
 * Blacklist screen state that starts out loading, with no rows and no error.
 */
data class ProfileBlacklistUiState(
    val loading: Boolean = true,
    val rows: List<BlacklistRowUi> = emptyList(),
    val error: String? = null,
)
