/*
 * Toggles the like state of a post through squarePostApi, returning its result.
 */
package app.profile

internal suspend fun SquarePostViewModel.toggleLike(postId: Long) = squarePostApi.toggleLike(postId)
