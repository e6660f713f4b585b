package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class QueryRowIdByKeyTask implements Callable {
    public final MessageDaoImpl dao;
    public final long change;
    public final String tag;
    public final String recallId;

    public QueryRowIdByKeyTask(
        final MessageDaoImpl messageDaoImpl,
        final long change,
        final String tag,
        final String recallId
    ) {
        super();
        this.dao = messageDaoImpl;
        this.change = change;
        this.tag = tag;
        this.recallId = recallId;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.markReadStatement;
        final RoomDatabase database = this.dao.database;
        // Binds change, tag, recallId in that order. Null strings become SQL NULL.
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.change);
        final String string = this.tag;
        if (string == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, string);
        }

        final String string2 = this.recallId;
        if (string2 == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string2);
        }

        Integer integer;
        try {
            database.beginTransaction();
            try {
                // executeUpdateDelete gives the number of rows changed, and that count is what
                // call returns.
                integer = stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                // A throw before setTransactionSuccessful rolls back the change.
                database.endTransaction();
            }
        } finally {
            // The statement is released even on failure.
            statement.release(stmt);
        }

        return integer;
    }
}
