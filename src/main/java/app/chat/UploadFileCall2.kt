/*
 * Sends an upload part to uploadFile and returns the response unchanged.
 */
package app.chat

internal class UploadFileCall2(
    private val client: ConversationRepository,
    private val request: UploadPart
) {
    suspend operator fun invoke() = client.uploadApi.uploadFile(request.part)
}
