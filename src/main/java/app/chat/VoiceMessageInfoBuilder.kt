package app.chat

internal class VoiceMessageInfoBuilder(
    private val client: ConversationRepository,
    private val durationMs: Int
) {
    suspend operator fun invoke(upload: UploadPart): Map<String, Any> {
        // The cast throws ClassCastException if the upload result is not a String.
        val url = client.requestRunner.requireData { UploadFileCall(client, upload).invoke() } as String
        return mapOf("url" to url, "duration" to durationMs)
    }
}
