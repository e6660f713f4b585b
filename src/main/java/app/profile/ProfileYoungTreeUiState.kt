/*
 * Immutable screen state for mode, daily minute limit, PIN fields and an optional toast. It starts
 * at step 1 with a 60-minute limit.
 */
package app.profile

data class ProfileYoungTreeUiState(
    val userId: Long = 0L,
    val mainStep: Int = 1,
    val modeEnabled: Boolean = false,
    val dailyLimitMinutes: Int = 60,
    val draftPin: String = "",
    val guardianPin: String = "",
    val pinInput: String = "",
    val toast: String? = null
)
