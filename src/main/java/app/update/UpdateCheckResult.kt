package app.update

/**
 * Outcome of one update check: UpdateAvailable, NoUpdate or CheckFailed.
 */
sealed interface UpdateCheckResult
