/*
 * Calls toggleLike for a post through the owner's apiCaller and, on success, copies the returned
 * liked flag and like count into the matching post in the state list.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SquarePostLikeDto
import kotlinx.coroutines.flow.update

suspend fun toggleLikeCoroutine2(owner: SquarePostViewModel, postId: Long) {
    // Any thrown failure is caught here and, with no onFailure branch, leaves the state untouched.
    val toggleLikeResult = runCatching { owner.apiCaller.requireData { owner.toggleLike(postId) } }
    toggleLikeResult.onSuccess { dto: SquarePostLikeDto ->
        owner.mutableState.update { state ->
            state.copy(
                list = state.list.map { post ->
                    if (post.id == postId) {
                        val isLiked: Boolean = dto.liked
                        val likeCount: Int = dto.likeCount
                        // Arguments are positional; only likeCount and isLiked replace the post's
                        // own values.
                        post.copy(
                            post.id,
                            post.userId,
                            post.nickName,
                            post.headImage,
                            post.content,
                            post.images,
                            likeCount,
                            isLiked,
                            post.hotScore,
                            post.createTime
                        )
                    } else {
                        post
                    }
                }
            )
        }
    }
}
