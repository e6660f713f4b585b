package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ConstantTextUpdateTask implements Callable {
    public final MessageDaoImpl dao;
    public final int kind;
    public final int value;
    public final String text;
    public final long timestamp;

    public ConstantTextUpdateTask(
        final MessageDaoImpl messageDaoImpl,
        final int kind,
        final int value,
        final long timestamp
    ) {
        super();
        this.dao = messageDaoImpl;
        this.kind = kind;
        this.value = value;
        // The text is fixed here rather than passed in, so parameter 3 always gets this literal.
        this.text = "你撤回了一条消息";
        this.timestamp = timestamp;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.updateToRecallTipStatement;
        final RoomDatabase database = this.dao.database;
        // Bind order must match the statement: kind, value, text, timestamp.
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.kind);
        stmt.bindLong(2, this.value);
        final String string = this.text;
        if (string == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string);
        }
        stmt.bindLong(4, this.timestamp);
        try {
            // If the update throws, the transaction rolls back and the statement is still
            // released.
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
        // Only Unit is returned; the row count is not reported.
        return Unit.INSTANCE;
    }
}
