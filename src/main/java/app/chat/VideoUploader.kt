/*
 * Sends one request's payload to the repository's upload API and returns that call's result.
 */
package app.chat

/** 通过 [ConversationRepository] 持有的 uploadApi 上传视频。 */
class VideoUploader(
    private val apiHolder: ConversationRepository,
    private val request: ConversationState.UploadVideoRequest
) {
    suspend fun upload() =
        apiHolder.uploadApi.uploadVideo(request.payload)
}
