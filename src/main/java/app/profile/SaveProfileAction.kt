/*
 * Saves an edited profile with a new nickname through the user-update call. It marks saving and
 * clears any earlier error or tip, then builds the request fields. It clears saving afterwards,
 * setting a tip on success or an error on failure.
 */
package app.profile

import kotlinx.coroutines.flow.update

class SaveProfileAction(
    private val viewModel: ProfileEditViewModel,
    private val profile: ProfilePersonalUiState,
    private val nickName: String
) {
    suspend fun invoke() {
        viewModel.mutableUiState.update {
            it.copy(saving = true, error = null, tip = null)
        }

        // Only nickName comes from the argument; null head images are sent as empty strings, and
        // the signature is trimmed.
        val params = mapOf(
            "id" to profile.userId,
            "userName" to profile.userName,
            "nickName" to nickName,
            "sex" to profile.sex,
            "signature" to profile.signature.trim(),
            "companyName" to profile.companyName,
            "phone" to profile.phone,
            "headImage" to (profile.headImage ?: ""),
            "headImageThumb" to (profile.headImageThumb ?: "")
        )

        val result = runCatching { viewModel.apiCaller.callUnit { userUpdateCall(viewModel, params) } }

        result.fold(
            onSuccess = {
                val msg = "修改成功"
                viewModel.mutableUiState.update {
                    it.copy(saving = false, tip = msg)
                }
            },
            onFailure = { e ->
                val msg2 = e.message ?: "提交失败"
                viewModel.mutableUiState.update {
                    it.copy(saving = false, error = msg2)
                }
            }
        )
    }
}
