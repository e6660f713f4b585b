/*
 * Uploads a file and describes it as a map of name, size and URL.
 */
package app.chat

class FileInfoBuilder(
    private val client: ConversationRepository,
    private val fileName: String,
    private val fileSize: Long
) : suspend (UploadPart) -> Map<String, Any?> {
    override suspend operator fun invoke(upload: UploadPart): Map<String, Any> {
        // The data from requireData must be a String URL, or the cast throws.
        val fileUrl = client.apiCaller.requireData { UploadFileCall2(client, upload).invoke() } as String
        return mapOf(
            "name" to fileName.ifBlank { upload.file.name },
            "size" to fileSize,
            "url" to fileUrl
        )
    }
}
