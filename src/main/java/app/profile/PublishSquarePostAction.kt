/*
 * Publishes a square post from a draft. It first sets posting in the view model's state, then
 * builds a request from the trimmed content and the draft's images and sends it to the post API. A
 * result code of 200 calls onSuccess and leaves posting set. Any other code, or an exception,
 * clears posting.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SquarePostImageReq
import com.obmevio.kxmysc.android.core.network.dto.SquarePostPublishReq
import kotlinx.coroutines.flow.update

/**
 * 发布动态。
 */
internal class PublishSquarePostAction(
    private val viewModel: PostImageViewModel,
    private val draft: SquarePostCreateUiState,
    private val onSuccess: () -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.state.update { it.copy(posting = true) }
        try {
            // Images whose originUrl is empty are left out of the request.
            val req =
                SquarePostPublishReq(
                    content = draft.content.trim(),
                    images =
                        draft.images
                            .filter { it.originUrl.isNotEmpty() }
                            .map { img ->
                                SquarePostImageReq(
                                    img.originUrl,
                                    img.thumbUrl,
                                    img.width,
                                    img.height,
                                )
                            },
                )
            val result = viewModel.squarePostApi.publish(req)
            if (result.code == 200) {
                onSuccess()
            } else {
                viewModel.state.update {
                    it.copy(posting = false)
                }
            }
        } catch (e: Exception) {
            // An exception from building or sending the request only resets posting, and no error
            // is recorded in the state.
            viewModel.state.update { u ->
                u.copy(posting = false)
            }
        }
    }
}
