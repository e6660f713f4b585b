/*
 * Returns a suspend lambda that calls the view model's friendApi.requestList() when invoked.
 */
package app.profile

fun ProfileHomeViewModel.FetchFriendRequestsTask() = suspend { friendApi.requestList() }
