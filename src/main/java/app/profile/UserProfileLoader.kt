/*
 * Loads the current user's profile into the edit screen's UI state, raising the loading flag
 * before the fetch and lowering it on success or failure.
 */
package app.profile

import kotlinx.coroutines.flow.update
import app.util.resolveImageUrl

class UserProfileLoader(private val viewModel: ProfileEditViewModel) {
    suspend fun load() {
        // On failure the earlier profile fields are kept and only the error text is set, falling
        // back to a fixed message when the exception has none.
        viewModel.mutableUiState.update { current ->
            current.copy(loading = true)
        }

        // On success, a null company, phone or signature becomes an empty string and a null sex
        // becomes 0, and the avatar URL is resolved from the thumbnail and full image with the
        // network config.
        runCatching {
            viewModel.apiCaller.requireData(viewModel.FetchCurrentUserTask())
        }.onSuccess { user ->
            viewModel.mutableUiState.update { current ->
                current.copy(
                    loading = false,
                    userId = user.id,
                    userName = user.userName,
                    companyName = user.companyName.orEmpty(),
                    phone = user.phone.orEmpty(),
                    nickName = user.nickName,
                    sex = user.sex ?: 0,
                    signature = user.signature.orEmpty(),
                    headImage = user.headImage,
                    headImageThumb = user.headImageThumb,
                    resolvedAvatarUrl = resolveImageUrl(
                        user.headImageThumb,
                        user.headImage,
                        viewModel.networkConfig,
                    ),
                )
            }
        }.onFailure { throwable ->
            viewModel.mutableUiState.update { current ->
                current.copy(
                    loading = false,
                    error = throwable.message ?: "加载个人资料失败",
                )
            }
        }
    }
}
