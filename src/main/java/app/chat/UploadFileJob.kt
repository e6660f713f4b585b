/*
 * Uploads one UploadPart's multipart body as a file through uploadApi.
 */
package app.chat

private class UploadFileJob(private val uploader: ConversationRepository, private val part: UploadPart) {
    suspend fun run() = uploader.uploadApi.uploadFile(part.part)
}
