/*
 * Writes server-supplied fields onto a message by executing the DAO's updateFromServerStatement
 * with eight bound parameters, the last being clientMsgId, inside a Room transaction, and returns
 * the affected-row count. Boxed values and strings bind as SQL NULL when absent, and the two
 * Boolean flags are stored as integers.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateFromServerTask implements Callable {
    public final MessageDaoImpl dao;
    /**
     * serverId, receipt, receiptOk and readedCount are boxed so a caller can pass null, which
     * call() binds as SQL NULL rather than as a default value.
     */
    public final Long serverId;
    public final int status;
    public final String rawJson;
    public final long sendTime;
    public final Boolean receipt;
    public final Boolean receiptOk;
    public final Integer readedCount;
    public final String clientMsgId;

    public UpdateFromServerTask(
        final MessageDaoImpl messageDaoImpl,
        final Long serverId,
        final int status,
        final String rawJson,
        final long sendTime,
        final Boolean receipt,
        final Boolean receiptOk,
        final Integer readedCount,
        final String clientMsgId
    ) {
        super();
        this.dao = messageDaoImpl;
        this.serverId = serverId;
        this.status = status;
        this.rawJson = rawJson;
        this.sendTime = sendTime;
        this.receipt = receipt;
        this.receiptOk = receiptOk;
        this.readedCount = readedCount;
        this.clientMsgId = clientMsgId;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.updateFromServerStatement;
        final RoomDatabase database = this.dao.database;
        // Parameter order is serverId, status, rawJson, sendTime, receipt, receiptOk, readedCount,
        // clientMsgId.
        final SupportSQLiteStatement stmt = statement.acquire();
        final Long l = this.serverId;
        // A null serverId binds NULL instead of being unboxed, which would throw
        // NullPointerException.
        if (l == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, (long) l);
        }

        stmt.bindLong(2, this.status);
        final String string = this.rawJson;
        if (string == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string);
        }

        // sendTime is a primitive long, so it always binds as a number.
        stmt.bindLong(4, this.sendTime);
        Integer integer;
        final Boolean bool = this.receipt;
        if (bool == null) {
            integer = null;
        } else {
            // SQLite has no boolean type, so TRUE becomes 1 and FALSE becomes 0; a null receipt
            // leaves integer null, which binds NULL at index 5.
            integer = (int) (!bool ? 0 : 1);
        }

        if (integer == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, (long) integer);
        }

        Integer integer2;
        final Boolean boolean2 = this.receiptOk;
        if (boolean2 == null) {
            integer2 = null;
        } else {
            // receiptOk uses the same mapping: TRUE binds 1 at index 6, FALSE binds 0, and null
            // binds NULL.
            integer2 = (int) (((boolean) boolean2) ? 1 : 0);
        }

        if (integer2 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, (long) integer2);
        }

        final Integer integer3 = this.readedCount;
        // The same null check keeps a missing readedCount from being unboxed.
        if (integer3 == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, (long) integer3);
        }

        final String string3 = this.clientMsgId;
        if (string3 == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, string3);
        }

        Integer integer9;
        try {
            database.beginTransaction();
            try {
                // This count from executeUpdateDelete is what callers receive; 0 means no row
                // matched the statement.
                integer9 = stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The statement goes back to the shared pool even if the update or the transaction
            // throws.
            statement.release(stmt);
        }

        return integer9;
    }
}
