package app.profile

/**
 * Forwards straight to postApi with no local state or error handling.
 */
private suspend fun PostsRepository.toggleLike(postId: Long) = postApi.toggleLike(postId)
