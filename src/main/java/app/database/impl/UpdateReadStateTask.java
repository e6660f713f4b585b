/*
 * Writes a message's read count and receipt flag in one transaction, matched by server id and
 * conversation id. The constructor only stores the values. call binds them in order to the DAO's
 * shared update statement, runs it between beginTransaction and endTransaction, and returns the
 * statement to the DAO in an outer finally. Nothing is read back, so a caller can't tell from the
 * result whether any row matched.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateReadStateTask implements Callable {
    public final MessageDaoImpl dao;
    public final Integer readedCount;
    public final Boolean receiptOk;
    public final long serverId;
    public final String conversationId;

    public UpdateReadStateTask(
        final MessageDaoImpl messageDaoImpl,
        final Integer readedCount,
        final Boolean receiptOk,
        final long serverId,
        final String conversationId
    ) {
        super();
        this.dao = messageDaoImpl;
        this.readedCount = readedCount;
        this.receiptOk = receiptOk;
        this.serverId = serverId;
        this.conversationId = conversationId;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.updateReadStateStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement stmt = statement.acquire();
        // Parameter order is readedCount, receiptOk, serverId, conversationId.
        final Integer integer11 = this.readedCount;
        // A null readedCount binds NULL rather than being unboxed.
        if (integer11 == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, (long) integer11);
        }
        Integer integer3;
        // receiptOk is stored as 1, 0, or NULL.
        final Boolean b5 = this.receiptOk;
        if (b5 == null) {
            integer3 = null;
        } else {
            // The intermediate Integer keeps null apart from false. TRUE binds 1 and FALSE binds
            // 0, and only a null receiptOk reaches bindNull.
            integer3 = (int) (b5 ? 1 : 0);
        }
        if (integer3 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, (long) integer3);
        }
        // serverId is a primitive long, so position 3 is always bound as a number and never as
        // NULL.
        stmt.bindLong(3, this.serverId);
        final String s = this.conversationId;
        if (s == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, s);
        }
        try {
            // A throw before setTransactionSuccessful rolls back the update.
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release runs after endTransaction on both success and failure, so the shared
            // statement is free for the next acquire.
            statement.release(stmt);
        }
        // The row count is dropped and Unit is returned.
        return Unit.INSTANCE;
    }
}
