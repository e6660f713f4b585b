package app.profile

/**
 * No request happens here; each call of the lambda issues a new one.
 */
fun SocialRepository.FetchFriendRequestsTask() = suspend { friendApi.requestList() }
