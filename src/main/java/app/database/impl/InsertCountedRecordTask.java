package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class InsertCountedRecordTask implements Callable {
    public final MessageDaoImpl dao;
    public final Integer count;
    public final Boolean hasAu;
    public final long t;
    public final String value;

    public InsertCountedRecordTask(
        final MessageDaoImpl messageDaoImpl,
        final Integer count,
        final Boolean hasAu,
        final long t,
        final String value
    ) {
        super();
        this.dao = messageDaoImpl;
        this.count = count;
        this.hasAu = hasAu;
        this.t = t;
        this.value = value;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.updateAtStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement stmt = statement.acquire();
        // Parameter order is count, hasAu, t, value.
        final Integer integer11 = this.count;
        // A null count binds NULL rather than being unboxed.
        if (integer11 == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, (long) integer11);
        }
        Integer integer3;
        // hasAu is stored as 1, 0, or NULL.
        final Boolean b5 = this.hasAu;
        if (b5 == null) {
            integer3 = null;
        } else {
            integer3 = (int) (b5 ? 1 : 0);
        }
        if (integer3 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, (long) integer3);
        }
        stmt.bindLong(3, this.t);
        final String s = this.value;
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
            statement.release(stmt);
        }
        // The row count is dropped and Unit is returned.
        return Unit.INSTANCE;
    }
}
