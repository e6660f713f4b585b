/*
 * Marks the keyed conversation restored through the holder's dao, stamped with current wall-clock
 * time.
 */
package app.chat2

/** 以当前时间恢复（取消删除）该会话。 */
internal suspend fun app.chat.ConversationDaoHolder.restoreConversation(key: String) {
    dao.restore(key, System.currentTimeMillis())
}
