package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class InsertFlaggedRecordTask implements Callable {
    public final MessageDaoImpl dao;
    public final Long rowId;
    public final int type;
    public final String content;
    public final long timestamp;
    public final Boolean firstFlag;
    public final Boolean secondFlag;
    public final Integer count;
    public final String key;

    public InsertFlaggedRecordTask(
        final MessageDaoImpl messageDaoImpl,
        final Long rowId,
        final int type,
        final String content,
        final long timestamp,
        final Boolean firstFlag,
        final Boolean secondFlag,
        final Integer count,
        final String key
    ) {
        super();
        this.dao = messageDaoImpl;
        this.rowId = rowId;
        this.type = type;
        this.content = content;
        this.timestamp = timestamp;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.count = count;
        this.key = key;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.updateTimeStatement;
        final RoomDatabase database = this.dao.database;
        // Parameter order is rowId, type, content, timestamp, firstFlag, secondFlag, count, key.
        final SupportSQLiteStatement stmt = statement.acquire();
        final Long l = this.rowId;
        // A null rowId binds NULL instead of being unboxed, which would throw
        // NullPointerException.
        if (l == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, (long) l);
        }

        stmt.bindLong(2, this.type);
        final String string = this.content;
        if (string == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string);
        }

        stmt.bindLong(4, this.timestamp);
        Integer integer;
        // Nullable Booleans are stored as 1 for true, 0 for false, and NULL for null.
        final Boolean bool = this.firstFlag;
        if (bool == null) {
            integer = null;
        } else {
            integer = (int) (!bool ? 0 : 1);
        }

        if (integer == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, (long) integer);
        }

        Integer integer2;
        final Boolean boolean2 = this.secondFlag;
        if (boolean2 == null) {
            integer2 = null;
        } else {
            integer2 = (int) (((boolean) boolean2) ? 1 : 0);
        }

        if (integer2 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, (long) integer2);
        }

        final Integer integer3 = this.count;
        // The same null check keeps a missing count from being unboxed.
        if (integer3 == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, (long) integer3);
        }

        final String string3 = this.key;
        if (string3 == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, string3);
        }

        Integer integer9;
        try {
            database.beginTransaction();
            try {
                // The affected-row count is kept and returned. It is 0 when nothing matched.
                integer9 = stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Release in the outer finally, after endTransaction, so a failed update still frees
            // the statement.
            statement.release(stmt);
        }

        return integer9;
    }
}
