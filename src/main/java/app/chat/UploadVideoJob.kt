package app.chat

internal class UploadVideoJob(private val uploader: ConversationRepository) : suspend (UploadPart) -> Map<String, Any?> {
    override suspend fun invoke(part: UploadPart): Map<String, Any?> {
        // Goes through apiCaller.requireData here; the file and image upload calls return
        // uploadApi responses that their builders unwrap.
        val dto = uploader.apiCaller.requireData { uploader.uploadApi.uploadVideo(part.part) }
        val videoUrl = dto.videoUrl
        val coverUrl = dto.coverUrl
        val width = dto.width
        val height = dto.height
        // Keys repeat the DTO field names.
        return mapOf("videoUrl" to videoUrl, "coverUrl" to coverUrl, "width" to width, "height" to height)
    }
}
