/*
 * Returns a suspend lambda that calls the view model's userApi.search with the keyword when
 * invoked.
 */
package app.profile

fun FriendSearchViewModel.SearchUsersTask(keyword: String) = suspend { userApi.search(keyword) }
