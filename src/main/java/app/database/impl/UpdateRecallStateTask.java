/*
 * Executes the DAO's updateRecallStateStatement inside a Room transaction, binding a
 * caller-supplied message type, status, preview text, server id and conversation id. It returns
 * Unit, so callers cannot learn how many rows changed. The shared statement is acquired, bound,
 * run and then released in a finally block.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateRecallStateTask implements Callable {
    public final MessageDaoImpl dao;
    public final int messageType;
    public final int status;
    public final String contentPreview;
    /**
     * serverId is a primitive long, so only the two string fields can bind NULL.
     */
    public final long serverId;
    public final String conversationId;

    public UpdateRecallStateTask(
        final MessageDaoImpl messageDaoImpl,
        final int messageType,
        final int status,
        final String contentPreview,
        final long serverId,
        final String conversationId
    ) {
        super();
        this.dao = messageDaoImpl;
        this.messageType = messageType;
        this.status = status;
        this.contentPreview = contentPreview;
        this.serverId = serverId;
        this.conversationId = conversationId;
    }

    public Object call() {
        // This runs updateRecallStateStatement with parameters in order: messageType, status,
        // contentPreview, serverId, conversationId.
        final SharedSQLiteStatement statement = this.dao.updateRecallStateStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.messageType);
        stmt.bindLong(2, this.status);
        // contentPreview and conversationId may be null and then bind SQL NULL.
        final String string = this.contentPreview;
        if (string == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string);
        }
        stmt.bindLong(4, this.serverId);
        final String string2 = this.conversationId;
        if (string2 == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, string2);
        }
        // All binds happen before beginTransaction, so a bind failure occurs before any
        // transaction is opened.
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; otherwise the
                // update is rolled back.
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally keeps the shared statement reusable after a failure.
            statement.release(stmt);
        }
        return Unit.INSTANCE;
    }
}
