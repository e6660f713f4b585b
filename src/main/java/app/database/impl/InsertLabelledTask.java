package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class InsertLabelledTask implements Callable {
    public final MessageDaoImpl dao;
    public final int type;
    public final int status;
    public final String content;
    public final long time;
    public final String key;

    public InsertLabelledTask(
        final MessageDaoImpl messageDaoImpl,
        final int type,
        final int status,
        final String content,
        final long time,
        final String key
    ) {
        super();
        this.dao = messageDaoImpl;
        this.type = type;
        this.status = status;
        this.content = content;
        this.time = time;
        this.key = key;
    }

    public Object call() {
        // This runs updateReadStatement with parameters in order: type, status, content, time,
        // key.
        final SharedSQLiteStatement statement = this.dao.updateReadStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.type);
        stmt.bindLong(2, this.status);
        // Content and key may be null and then bind SQL NULL.
        final String string = this.content;
        if (string == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string);
        }
        stmt.bindLong(4, this.time);
        final String string2 = this.key;
        if (string2 == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, string2);
        }
        try {
            // Without setTransactionSuccessful, endTransaction rolls the update back.
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The statement is released whether or not the transaction succeeded.
            statement.release(stmt);
        }
        // The caller gets Unit, not the number of affected rows.
        return Unit.INSTANCE;
    }
}
