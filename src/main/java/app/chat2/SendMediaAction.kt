/*
 * SendMediaAction sends an already-chosen media URL to a conversation through the repository's
 * uploadMedia. Its kind picks the message type, the content map and the info builder passed along
 * with them.
 */
package app.chat2

import android.net.Uri
import app.chat.ConversationRepository
import app.chat.FileInfoBuilder
import app.chat.ImageInfoBuilder
import app.chat.UploadVideoJob
import com.obmevio.kxmysc.android.core.model.MessageType

class SendMediaAction(
    val kind: Int,
    val viewModel: ChatViewModel,
) : suspend (String, String, String, Boolean) -> Boolean {

    override suspend fun invoke(
        conversationId: String,
        title: String,
        mediaUrl: String,
        receipt: Boolean
    ): Boolean {
        // Kind 0 sends a file, kind 1 sends an image, and every other value sends a video.
        when (kind) {
            0 -> {
                val conversations: ConversationRepository = viewModel.repository
                val uri = Uri.parse(mediaUrl)
                // The file's name and size come from queryFileInfo on the parsed URI, with the
                // size taken from any Number.
                val pair = conversations.queryFileInfo(uri)
                val fileName = pair.first as String
                val fileSize = (pair.second as Number).toLong()
                // A blank name is replaced by a fixed label only in the content map, while
                // FileInfoBuilder still receives the original fileName.
                val displayName = if (fileName.isBlank()) "\u6587\u4ef6" else fileName
                val parts = arrayOf<Pair<String, Any>>(
                    Pair("name", displayName),
                    Pair("size", fileSize),
                    Pair("url", mediaUrl)
                )
                return conversations.uploadMedia(
                    conversationId, title, mapOf(*parts), MessageType.FILE.code, receipt,
                    FileInfoBuilder(conversations, fileName, fileSize)
                )
            }
            1 -> {
                val conversations: ConversationRepository = viewModel.repository
                val parts = arrayOf<Pair<String, Any>>(
                    Pair("originUrl", mediaUrl),
                    Pair("thumbUrl", mediaUrl)
                )
                return conversations.uploadMedia(
                    conversationId, title, mapOf(*parts), MessageType.IMAGE.code, receipt,
                    ImageInfoBuilder(conversations)
                )
            }
            else -> {
                val conversations: ConversationRepository = viewModel.repository
                val parts = arrayOf<Pair<String, Any>>(
                    Pair("videoUrl", mediaUrl),
                    Pair("coverUrl", "")
                )
                return conversations.uploadMedia(
                    conversationId, title, mapOf(*parts), MessageType.VIDEO.code, receipt,
                    UploadVideoJob(conversations)
                )
            }
        }
    }
}
