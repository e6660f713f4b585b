package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class MessageUpdateTask implements Callable {
    public final String content;
    public final String extra;
    public final Boolean isRead;
    public final long localId;
    public final MessageDaoImpl dao;
    public final Integer status;
    public final long updatedAt;
    public final long from;
    public final int type;

    public MessageUpdateTask(MessageDaoImpl dao, long localId, int type, String content, long from, String extra, Boolean isRead, Integer status, long updatedAt) {
        this.dao = dao;
        this.localId = localId;
        this.type = type;
        this.content = content;
        this.from = from;
        this.extra = extra;
        this.isRead = isRead;
        this.status = status;
        this.updatedAt = updatedAt;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Binds eight values in the slot order localId, type, content, from, extra, isRead,
        // status, updatedAt. Any change to the SQL must keep that order.
        SharedSQLiteStatement sharedSQLiteStatement = this.dao.updateFromServerByLocalIdStatement;
        final long localId = this.localId;
        final int type = this.type;
        final String content = this.content;
        final long from = this.from;
        final String extra = this.extra;
        final Boolean isRead = this.isRead;
        final Integer status = this.status;
        final long updatedAt = this.updatedAt;
        RoomDatabase db = this.dao.database;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        statement.bindLong(1, localId);
        statement.bindLong(2, type);
        // Nullable values go through r so they are stored as NULL, not as a default.
        if (content == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, content);
        }
        statement.bindLong(4, from);
        if (extra == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, extra);
        }
        if (isRead == null) {
            statement.bindNull(6);
        } else {
            // isRead is stored as 1 or 0. null stays NULL, so all three states survive a round
            // trip.
            statement.bindLong(6, isRead.booleanValue() ? 1 : 0);
        }
        if (status == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, status.intValue());
        }
        statement.bindLong(8, updatedAt);
        Integer result;
        try {
            db.beginTransaction();
            try {
                // The integer from o() is returned to the caller. The statement is handed back in
                // finally even when the transaction fails.
                result = Integer.valueOf(statement.executeUpdateDelete());
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            sharedSQLiteStatement.release(statement);
        }
        return result;
    }
}
