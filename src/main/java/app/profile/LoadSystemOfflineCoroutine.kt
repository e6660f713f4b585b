package app.profile

/**
 * since is fixed at 0, so every call asks from the same point.
 */
private suspend fun GroupManageViewModel.loadSystemOffline() = api.loadSystemOffline(since = 0L)
