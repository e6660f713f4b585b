package app.chat2

/** 以当前时间刷新该会话的同步时间戳。 */
internal suspend fun app.chat.ConversationDaoHolder.timestampSyncCoroutine(key: String) {
    // Uses device wall-clock milliseconds, so a changed system clock shifts the stored value.
    dao.restore(key, System.currentTimeMillis())
}
