/*
 * Deletes duplicate message rows in one write transaction. call binds the stored server id, local
 * id and conversation id into the DAO's shared delete statement, runs it, commits, and hands the
 * statement back to the DAO. The constructor only stores its arguments, so nothing touches the
 * database until call runs.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs deleteDuplicatesExceptLocalIdStatement for MessageDaoImpl.deleteDuplicatesExceptLocalId:
 * deletes the rows of the conversation that carry this server id, except the row with this local
 * id.
 */
public final class DeleteDuplicatesExceptLocalIdCallable implements Callable {
    public final MessageDaoImpl dao;
    public final long serverId;
    public final long localId;
    public final String conversationId;

    public DeleteDuplicatesExceptLocalIdCallable(
        final MessageDaoImpl messageDaoImpl,
        final long serverId,
        final long localId,
        final String conversationId
    ) {
        super();
        this.dao = messageDaoImpl;
        this.serverId = serverId;
        this.localId = localId;
        this.conversationId = conversationId;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.deleteDuplicatesExceptLocalIdStatement;
        final RoomDatabase database = this.dao.database;
        // Bound positions 1 to 3 are serverId, localId and conversationId. Only conversationId can
        // become SQL NULL, because the two ids are primitives.
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.serverId);
        stmt.bindLong(2, this.localId);
        final String string = this.conversationId;
        if (string == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string);
        }
        try {
            database.beginTransaction();
            try {
                // The count of deleted rows is discarded, and callers get Unit.
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                // If the delete throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the delete back. The outer finally then still releases the statement.
                database.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }
        return Unit.INSTANCE;
    }
}
