package app.database.schema

// Empties the five tables, one DAO call after another: the messages, then conversations, friends,
// groups and group members (the load* calls of those four DAOs are their delete-all queries).
suspend fun DatabaseHolder.clearAll() {
    database.messageDao().deleteAll()
    database.conversationDao().deleteAll()
    database.friendDao().deleteAll()
    database.groupDao().deleteAll()
    database.groupMemberDao().deleteAll()
}
