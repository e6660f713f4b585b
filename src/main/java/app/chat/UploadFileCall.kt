/*
 * Passes request.part to the upload API and returns its ApiResponse<String> unchanged.
 */
package app.chat

import com.obmevio.kxmysc.android.core.network.ApiResponse

class UploadFileCall(
    private val repository: ConversationRepository,
    private val request: UploadPart
) {
    suspend operator fun invoke(): ApiResponse<String> {
        return repository.uploadApi.uploadFile(request.part)
    }
}
