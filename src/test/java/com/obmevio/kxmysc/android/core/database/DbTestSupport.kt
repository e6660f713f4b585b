/*
 * Base class for the DAO tests: before each test it takes KxAppDatabase from App's component. Two
 * factories build conversation and message rows, filling the columns the tests don't vary with
 * constants.
 */
package com.obmevio.kxmysc.android.core.database

import app.start.AppTest
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity
import org.junit.After
import org.junit.Before

/** Takes the database from App's component, and removes its file after each test. */
abstract class DbTestSupport : AppTest() {
    protected lateinit var db: KxAppDatabase

    @Before
    fun openDatabase() {
        db = get(component.provideDatabaseProvider)
    }

    @After
    fun closeDatabase() {
        // The database is closed first, so no open connection still holds the file when it is
        // deleted.
        db.close()
        app.deleteDatabase("kx_app.db")
    }

    /**
     * time sets both the last message time and updatedAt. The default type 1 is used for private
     * rows, and the tests pass 2 for groups.
     */
    protected fun conversation(
        id: String,
        time: Long,
        top: Boolean = false,
        unread: Int = 0,
        type: Int = 1,
        targetId: Long? = null,
        dnd: Boolean = false,
    ) = ConversationEntity(
        id, type, targetId, "title $id", null, "last", 0, time, unread, top, dnd, updatedAt = time
    )

    /**
     * serverId and clientMsgId default to null, so a row only collides on either one when a test
     * sets it.
     */
    protected fun message(
        conversationId: String,
        sendTime: Long,
        serverId: Long? = null,
        clientMsgId: String? = null,
        status: Int = 0,
        senderId: Long? = 1L,
    ) = MessageEntity(
        serverId = serverId, clientMsgId = clientMsgId, conversationId = conversationId,
        messageType = 0, status = status, senderId = senderId, receiveId = 2L, groupId = null,
        rawJson = "{}", contentPreview = "hi", sendTime = sendTime, createdAt = sendTime
    )
}
