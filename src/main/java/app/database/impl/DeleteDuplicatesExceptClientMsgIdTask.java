/*
 * Runs the DAO's deleteDuplicatesExceptClientMsgIdStatement with a server id, a conversation id
 * and a client message id, and returns how many rows it changed. The statement is taken from the
 * DAO's shared pool, bound, executed inside a Room transaction and released in a finally block.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteDuplicatesExceptClientMsgIdTask implements Callable {
    public final MessageDaoImpl dao;
    public final long serverId;
    public final String conversationId;
    public final String clientMsgId;

    public DeleteDuplicatesExceptClientMsgIdTask(
        final MessageDaoImpl messageDaoImpl,
        final long serverId,
        final String conversationId,
        final String clientMsgId
    ) {
        super();
        this.dao = messageDaoImpl;
        this.serverId = serverId;
        this.conversationId = conversationId;
        this.clientMsgId = clientMsgId;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.deleteDuplicatesExceptClientMsgIdStatement;
        final RoomDatabase database = this.dao.database;
        // Binds serverId, conversationId, clientMsgId in that order. Null strings become SQL NULL.
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.serverId);
        final String string = this.conversationId;
        if (string == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, string);
        }

        final String string2 = this.clientMsgId;
        if (string2 == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string2);
        }

        Integer integer;
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete returns the changed-row count as an int, boxed here; a call
                // that matches no row yields 0.
                integer = stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; otherwise the
                // delete is rolled back.
                database.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }

        // integer is always assigned here, because any exception from the update leaves call()
        // before this return.
        return integer;
    }
}
