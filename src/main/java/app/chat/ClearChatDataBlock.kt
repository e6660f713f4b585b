/*
 * Clears one fixed conversation by deleting its messages first, then its conversation row.
 */
package app.chat

class ClearChatDataBlock(private val repository: ChatSyncRepository) {
    /**
     * 清除聊天数据
     */
    suspend operator fun invoke() {
        val conversationId = "s_0"
        repository.messageDao.clearConversation(conversationId)
        repository.conversationDao.deleteById(conversationId)
    }
}
