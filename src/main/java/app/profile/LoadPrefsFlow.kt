/*
 * Loads the logged-in user's teen-mode settings from per-user preference keys into the UI state.
 * The first value emitted by the login store supplies the user id.
 */
package app.profile

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class LoadPrefsFlow(
    private val settingsViewModel: TeenModeViewModel,
) {
    suspend operator fun invoke() {
        val userId = settingsViewModel.loginInfoStore.store.first()?.userId ?: 0L
        // A missing login or user id becomes 0. That skips the preference reads and uses the same
        // defaults as the reads: disabled, empty PIN and a 60-minute limit.
        val prefs = if (userId > 0) {
            val sp = settingsViewModel.prefs
            Triple(
                sp.getBoolean(TeenModeViewModel.enabledKey(userId), false),
                sp.getString(TeenModeViewModel.pinKey(userId), "") ?: "",
                sp.getInt(TeenModeViewModel.limitKey(userId), 60),
            )
        } else {
            Triple(false, "", 60)
        }
        // mainStep, draftPin and pinInput are reset on every load, discarding earlier draft values.
        settingsViewModel._uiState.update {
            it.copy(
                userId = userId,
                modeEnabled = prefs.first,
                guardianPin = prefs.second,
                dailyLimitMinutes = prefs.third,
                mainStep = 1,
                draftPin = "",
                pinInput = "",
            )
        }
    }
}
