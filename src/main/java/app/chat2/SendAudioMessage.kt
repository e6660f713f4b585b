/*
 * Works as a suspend function that sends an already-uploaded audio URL as an audio message. The
 * clamped duration goes both into the payload map and into the info builder.
 */
package app.chat2

import app.chat.VoiceMessageInfoBuilder
import com.obmevio.kxmysc.android.core.model.MessageType

/**
 * 语音消息发送：时长不足 1 秒时按 1 秒计。
 */
internal class SendAudioMessage(
    private val session: ChatViewModel,
    private val duration: Int
) : suspend (String, String, String, Boolean) -> Boolean {
    override suspend fun invoke(
        conversationId: String,
        title: String,
        mediaUrl: String,
        isReceipt: Boolean
    ): Boolean {
        val repository = session.repository
        // For example, 0 or -3 become 1, and 5 stays 5.
        val seconds = if (duration >= 1) duration else 1
        // The result is whatever boolean the repository's uploadMedia returns.
        return repository.uploadMedia(
            conversationId, title, mapOf("url" to mediaUrl, "duration" to seconds), MessageType.AUDIO.code, isReceipt,
            VoiceMessageInfoBuilder(repository, seconds)
        )
    }
}
