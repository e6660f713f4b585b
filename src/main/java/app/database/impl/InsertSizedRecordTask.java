package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class InsertSizedRecordTask implements Callable {
    public final MessageDaoImpl dao;
    public final int size;
    public final String value;
    public final long t;
    public final int count;
    public final int status;

    public InsertSizedRecordTask(
        final MessageDaoImpl messageDaoImpl,
        final int size,
        final String value,
        final long t,
        final int count,
        final int status
    ) {
        super();
        this.dao = messageDaoImpl;
        this.size = size;
        this.value = value;
        this.t = t;
        this.count = count;
        this.status = status;
    }

    public Object call() {
        // Parameter order is size, value, t, count, status. Only value can be NULL.
        final SharedSQLiteStatement statement = this.dao.updateLocalStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.size);
        final String string = this.value;
        if (string == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, string);
        }
        stmt.bindLong(3, this.t);
        stmt.bindLong(4, this.count);
        stmt.bindLong(5, this.status);
        Integer integer;
        try {
            database.beginTransaction();
            try {
                // The affected-row count is returned, so the caller can tell whether any row
                // matched.
                integer = stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing after endTransaction frees the statement on both success and failure.
            statement.release(stmt);
        }
        return integer;
    }
}
