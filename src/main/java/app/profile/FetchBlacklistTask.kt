/*
 * Returns a suspend lambda that calls the view model's api.list() when invoked.
 */
package app.profile

fun BlacklistViewModel.FetchBlacklistTask() = suspend { api.list() }
