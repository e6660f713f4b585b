/*
 * Same offline acknowledgement through messageApi.ackOffline, but sends type 2 with messageId as
 * maxId.
 */
package app.chat

import com.obmevio.kxmysc.android.core.network.dto.MessageAckRequest

suspend fun ChatSyncRepository.ackOfflineTypeTwo(messageId: Long) =
    messageApi.ackOffline(MessageAckRequest(type = 2, maxId = messageId))
