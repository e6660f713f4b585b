/*
 * Runs updateFromServerByLocalIdStatement once. It acquires the shared statement, binds eight
 * values (nullable ones as NULL), executes the update inside a transaction and returns the number
 * of rows changed as an Integer. The statement goes back to its SharedSQLiteStatement in a finally
 * block, so it is released even when the update throws.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class MessageUpdateTask implements Callable {
    public final String rawJson;
    public final String contentPreview;
    public final Boolean receiptOk;
    public final long serverId;
    public final MessageDaoImpl dao;
    public final Integer readedCount;
    public final long localId;
    public final long sendTime;
    public final int status;

    /**
     * localId comes last in the constructor, matching its last bind slot, slot 8.
     */
    public MessageUpdateTask(MessageDaoImpl dao, long serverId, int status, String rawJson, long sendTime, String contentPreview, Boolean receiptOk, Integer readedCount, long localId) {
        this.dao = dao;
        this.serverId = serverId;
        this.status = status;
        this.rawJson = rawJson;
        this.sendTime = sendTime;
        this.contentPreview = contentPreview;
        this.receiptOk = receiptOk;
        this.readedCount = readedCount;
        this.localId = localId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Binds eight values in the slot order serverId, status, rawJson, sendTime, contentPreview,
        // receiptOk, readedCount, localId. Any change to the SQL must keep that order.
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.updateFromServerByLocalIdStatement;
        final long serverId = this.serverId;
        final int status = this.status;
        final String rawJson = this.rawJson;
        final long sendTime = this.sendTime;
        final String contentPreview = this.contentPreview;
        final Boolean receiptOk = this.receiptOk;
        final Integer readedCount = this.readedCount;
        final long localId = this.localId;
        RoomDatabase db = this.dao.database;
        // The statement is acquired before binding. All binding happens before the try, so a
        // failure during binding skips the release.
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindLong(1, serverId);
        statement.bindLong(2, status);
        if (rawJson == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, rawJson);
        }
        statement.bindLong(4, sendTime);
        if (contentPreview == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, contentPreview);
        }
        // A null receiptOk binds NULL rather than 0, so unknown stays apart from false.
        if (receiptOk == null) {
            statement.bindNull(6);
        } else {
            // receiptOk is stored as 1 or 0. null stays NULL, so all three states survive a round
            // trip.
            statement.bindLong(6, receiptOk.booleanValue() ? 1 : 0);
        }
        if (readedCount == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, readedCount.intValue());
        }
        statement.bindLong(8, localId);
        Integer result;
        try {
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
            // endTransaction rolls the update back.
            db.beginTransaction();
            try {
                result = Integer.valueOf(statement.executeUpdateDelete());
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(statement);
        }
        // executeUpdateDelete gives the number of rows changed. The result is 0 when no row has
        // this local id and 1 when exactly one matches.
        return result;
    }
}
