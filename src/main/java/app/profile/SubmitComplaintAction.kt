/*
 * Submits a complaint from a captured form. It marks the view model state as submitting, uploads
 * the selected images and sends an initiate request through the view model's api caller. It then
 * records either completion or an error message. The form and reason are fixed at construction, so
 * edits made during submission are not sent.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.ComplaintInitiateRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class SubmitComplaintAction(
    private val viewModel: ComplaintImageViewModel,
    private val initialForm: ReportInitiateUiState,
    private val reason: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Clearing error here removes any message left from a previous attempt.
        viewModel.mutableState.update { it.copy(submitting = true, error = null) }
        val form = initialForm
        val reasonText = reason
        // Any failure inside this block, including upload errors and a null selectedReason, ends
        // up in result instead of propagating.
        val result = runCatching {
            // The request carries the uploaded image URLs, so uploads must finish before it is
            // built.
            val imageUrls = viewModel.uploadImages(form.imageUris)
            val contentText = form.content.trim()

            viewModel.apiCaller.callUnit(
                InitiateComplaintCall(
                    viewModel,
                    ComplaintInitiateRequest(
                        targetType = form.targetType,
                        targetId = form.targetId,
                        targetName = form.targetName,
                        type = form.selectedReason!!,
                        images = imageUrls,
                        // Fall back to the report type when no description was entered
                        content = if (contentText.isBlank()) "\u4e3e\u62a5\u7c7b\u578b\uff1a$reasonText" else contentText,
                    ),
                )::invoke,
            )
        }
        if (result.isSuccess) {
            viewModel.mutableState.update {
                it.copy(
                    submitting = false,
                    submitDone = true,
                )
            }
        }
        // exceptionOrNull is non-null only on failure, so exactly one of the two updates runs. A
        // throwable without a message falls back to a fixed text.
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            viewModel.mutableState.update {
                it.copy(
                    submitting = false,
                    error = throwable.message ?: "\u63d0\u4ea4\u5931\u8d25",
                )
            }
        }
    }
}
