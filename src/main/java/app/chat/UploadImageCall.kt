/*
 * Sends an upload part to uploadImage with the fixed arguments true and 50.
 */
package app.chat

class UploadImageCall(
    private val client: ConversationRepository,
    private val request: UploadPart
) {
    suspend operator fun invoke() = client.uploadApi.uploadImage(request.part, true, 50L)
}
