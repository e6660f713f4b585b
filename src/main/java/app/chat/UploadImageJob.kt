/*
 * Uploads an UploadPart's multipart body through uploadApi.uploadImage with fixed extra arguments.
 */
package app.chat

private class UploadImageJob(private val uploader: ConversationRepository, private val part: UploadPart) {
    suspend fun run() = uploader.uploadApi.uploadImage(part.part, true, 50L)
}
