package app.profile

import kotlinx.coroutines.flow.update

class SaveProfileAction(
    private val viewModel: ProfileEditViewModel,
    private val profile: ProfilePersonalUiState,
    private val nickName: String
) {
    suspend fun invoke() {
        // Start the submit and drop the last outcome, so an old error or message never shows
        // beside the new attempt.
        viewModel._state.update {
            it.copy(isSubmitting = true, error = null, message = null)
        }

        // Signature is trimmed; missing head images are sent as empty strings.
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

        val result = runCatching { viewModel.apiCaller.callUnit(UserUpdateCall(viewModel, params)) }

        result.fold(
            onSuccess = {
                val msg = "修改成功"
                viewModel._state.update {
                    it.copy(isSubmitting = false, message = msg)
                }
            },
            onFailure = { e ->
                val msg2 = e.message ?: "提交失败"
                viewModel._state.update {
                    // Used when the exception carries no message.
                    it.copy(isSubmitting = false, error = msg2)
                }
            }
        )
    }
}
