/*
 * Sends a group message request through the repository's messageApi.sendGroup.
 */
package app.chat

import com.obmevio.kxmysc.android.core.network.dto.GroupMessageSendRequest

suspend fun ConversationRepository.sendGroupMessage(request: GroupMessageSendRequest) =
    messageApi.sendGroup(request)
