/*
 * Recalls one message by id, sends it to the group or private recall endpoint chosen by isGroup,
 * and returns the raw ApiResponse.
 */
package app.chat

import com.obmevio.kxmysc.android.core.network.ApiResponse

class RecallMessage(
    private val isGroup: Boolean,
    private val repository: ConversationRepository,
    private val messageId: Long
) {
    /**
     * 撤回消息（统一入口，通过 isGroup 区分群聊/私聊）
     */
    suspend operator fun invoke(): ApiResponse<Map<String, Any?>> {
        return if (isGroup) repository.messageApi.recallGroup(messageId)
        else repository.messageApi.recallPrivate(messageId)
    }
}
