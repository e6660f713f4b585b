/*
 * Sends a private message request through messageApi.sendPrivate unchanged.
 */
package app.chat

import com.obmevio.kxmysc.android.core.network.dto.PrivateMessageSendRequest

suspend fun ConversationRepository.sendPrivateMessage(request: PrivateMessageSendRequest) =
    messageApi.sendPrivate(request)
