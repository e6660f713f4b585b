package app.profile

/**
 * Failures from the API call propagate to the caller uncaught.
 */
private suspend fun BlacklistRepository.removeBlacklist(id: Long) = blacklistApi.remove(id)
