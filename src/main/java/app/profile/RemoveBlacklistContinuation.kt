/*
 * Suspends on the view model's api to remove the entry with this id.
 */
package app.profile

internal suspend fun BlacklistViewModel.removeBlacklist(id: Long) = api.remove(id)
