/*
 * Suspends on the owner's friendApi.requestList call and returns its result unchanged.
 */
package app.profile

suspend fun friendRequests(owner: FriendApplyViewModel) = owner.friendApi.requestList()
