/*
 * Declares the Room database for the chat data: one abstract accessor for each of the five DAOs,
 * covering conversations, messages, friends, groups and group members, with the concrete subclass
 * supplying each instance.
 */
package com.obmevio.kxmysc.android.core.database

import androidx.room.RoomDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.FriendDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.GroupMemberDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao

abstract class KxAppDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao
    abstract fun messageDao(): MessageDao
    abstract fun friendDao(): FriendDao
    abstract fun groupDao(): GroupDao
    abstract fun groupMemberDao(): GroupMemberDao
}
