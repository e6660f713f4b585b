package app.chat

private class UploadVideoJob(private val uploader: ConversationRepository) {
    suspend fun run(part: UploadPart): Map<String, Any?> {
        // Goes through dispatcher.requireData, unlike the file and image uploads, which call
        // uploadApi directly.
        val dto = uploader.dispatcher.requireData { uploader.uploadApi.uploadVideo(part.part) }
        val videoUrl = dto.videoUrl
        val coverUrl = dto.coverUrl
        val width = dto.width
        val height = dto.height
        // Keys repeat the DTO field names.
        return mapOf("videoUrl" to videoUrl, "coverUrl" to coverUrl, "width" to width, "height" to height)
    }
}
