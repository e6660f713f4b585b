/*
 * Acknowledges offline messages up to messageId via ackOffline with type 1.
 */
package app.chat

import com.obmevio.kxmysc.android.core.network.dto.MessageAckRequest

suspend fun ChatSyncRepository.ackOfflineTypeOne(messageId: Long) =
    messageApi.ackOffline(MessageAckRequest(type = 1, maxId = messageId))
