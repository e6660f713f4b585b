/*
 * Runs the DAO's status-by-sender update statement for one sender and conversation inside a single
 * transaction, and returns the number of rows changed. The constructor only stores the values.
 * call binds them to the shared statement, executes it, commits, and releases the statement in an
 * outer finally. Only conversationId is nullable, so every other position always gets a number.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateStatusBySenderTask implements Callable {
    public final MessageDaoImpl dao;
    public final int newStatus;
    public final String conversationId;
    public final long senderId;
    public final int fromStatus;
    public final int fromStatus2;

    public UpdateStatusBySenderTask(
        final MessageDaoImpl messageDaoImpl,
        final int newStatus,
        final String conversationId,
        final long senderId,
        final int fromStatus,
        final int fromStatus2
    ) {
        super();
        this.dao = messageDaoImpl;
        this.newStatus = newStatus;
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.fromStatus = fromStatus;
        this.fromStatus2 = fromStatus2;
    }

    public Object call() {
        // Parameter order is newStatus, conversationId, senderId, fromStatus, fromStatus2. Only
        // conversationId can be NULL.
        final SharedSQLiteStatement statement = this.dao.updateStatusBySenderStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.newStatus);
        final String string = this.conversationId;
        if (string == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, string);
        }
        stmt.bindLong(3, this.senderId);
        // fromStatus and fromStatus2 are bound as separate parameters at positions 4 and 5, even
        // when a caller passes the same value for both.
        stmt.bindLong(4, this.fromStatus);
        stmt.bindLong(5, this.fromStatus2);
        // integer is assigned only when executeUpdateDelete returns. A throw leaves call through
        // both finally blocks, so the return is reached only after a committed update.
        Integer integer;
        try {
            database.beginTransaction();
            try {
                // The affected-row count is returned, so the caller can tell whether any row
                // matched.
                integer = stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                // If setTransactionSuccessful was not reached, endTransaction rolls the update
                // back.
                database.endTransaction();
            }
        } finally {
            // Releasing after endTransaction frees the statement on both success and failure.
            statement.release(stmt);
        }
        return integer;
    }
}
