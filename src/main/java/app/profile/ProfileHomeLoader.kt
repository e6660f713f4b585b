/*
 * Sets loading, then fetches the self user, friends and groups in parallel. It derives the display
 * fields, counts, likes and a rank badge into mutableUiState. Any failure other than cancellation
 * is logged and shown as an error message. After success or a handled failure, it refreshes the
 * unread square notice.
 */
package app.profile

import app.util.resolveImageUrl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

/** ProfileHome 加载：拉取资料 → 组装 UI 状态。 */
internal class ProfileHomeLoader(
    private val viewModel: ProfileHomeViewModel,
) {
    suspend fun load() {
        viewModel.mutableUiState.update { previous -> previous.copy(loading = true, error = null) }
        runCatching {
            // If any of the three async calls fails, coroutineScope cancels the others and the
            // exception reaches runCatching.
            coroutineScope {
                val userDeferred = async { viewModel.apiCaller.requireData { SelfUserRequest(viewModel)() } }
                val friendsDeferred = async { LoadAction(viewModel).invoke() }
                val groupsDeferred = async { CollectRepositorySuspend(viewModel).collect() }
                Triple(
                    userDeferred.await(),
                    friendsDeferred.await(),
                    groupsDeferred.await(),
                )
            }
        }.onSuccess { loaded ->
            val (user, friends, groups) = loaded
            val rankTitleRaw = user.rankTitle
            val levelInt = user.level
            // A null title becomes empty, and surrounding whitespace is dropped before the blank
            // check.
            val nonBlankRankTitle = rankTitleRaw?.trim().orEmpty()
            val rankText: String
            val rankStyle: ProfileBadgeColor
            if (nonBlankRankTitle.isNotBlank()) {
                rankText = nonBlankRankTitle
                rankStyle =
                    if (nonBlankRankTitle == "初级体验官") {
                        // Only that exact title is Green. Any other non-blank title is Gold.
                        ProfileBadgeColor.Green
                    } else {
                        ProfileBadgeColor.Gold
                    }
            } else {
                // A missing level counts as 0. Level 4 gives 进阶体验官 in Gold, and level 2 gives
                // 初级体验官 in Green.
                val levelForTitle = levelInt ?: 0
                val levelTitle =
                    when {
                        levelForTitle >= 5 -> "资深体验官"
                        levelForTitle >= 3 -> "进阶体验官"
                        else -> "初级体验官"
                    }
                rankText = levelTitle
                rankStyle =
                    when (levelTitle) {
                        "资深体验官", "进阶体验官" -> ProfileBadgeColor.Gold
                        else -> ProfileBadgeColor.Green
                    }
            }
            // A blank nickName falls back to userName, then to a placeholder. The account falls
            // back to the id. Likes take the first non-null of three counts, with negative values
            // clamped to 0. Groups flagged quit or dissolve and friends flagged deleted are not
            // counted.
            viewModel.mutableUiState.update { prev ->
                prev.copy(
                    loading = false,
                    userId = user.id,
                    displayName = (user.nickName.takeIf { it.isNotBlank() } ?: user.userName).trim().ifBlank { "未设置昵称" },
                    account = user.userName.takeIf { it.isNotBlank() } ?: user.id.toString(),
                    avatarUrl = resolveImageUrl(user.headImageThumb, user.headImage, viewModel.networkConfig),
                    groupCount = groups.count { it.quit != true && it.dissolve != true },
                    friendCount = friends.count { it.deleted != true },
                    likesReceived = (user.likeCount ?: user.receivedLikeCount ?: user.likedCount ?: 0).let { n -> if (n < 0) 0 else n },
                    rankTitle = rankText,
                    rankStyle = rankStyle,
                    error = null,
                )
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // Cancellation was rethrown just above, so it skips this log and the final refresh.
            Timber.w(error, "ProfileHome.load failed")
            viewModel.mutableUiState.update {
                it.copy(
                    loading = false,
                    error = error.message ?: "加载我的页失败",
                )
            }
        }
        viewModel.refreshUnreadSquareNotice()
    }
}
