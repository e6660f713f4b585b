package app.database.schema

// Runs each DAO call in turn, suspending between them.
suspend fun DatabaseHolder.clearTables() {
    database.messageDao().deleteAll()
    database.conversationDao().loadConversations()
    database.friendDao().loadFriends()
    database.groupDao().loadGroups()
    database.groupMemberDao().loadAll()
}
