package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateRecordTask implements Callable {
    public final MessageDaoImpl dao;
    public final String oldId;
    public final String newId;
    public final int unreadCount;
    public final long createTime;
    public final long receiveTime;

    public UpdateRecordTask(
        final MessageDaoImpl messageDaoImpl,
        final String oldId,
        final String newId,
        final int unreadCount,
        final long createTime,
        final long receiveTime
    ) {
        super();
        this.dao = messageDaoImpl;
        this.oldId = oldId;
        this.newId = newId;
        this.unreadCount = unreadCount;
        this.createTime = createTime;
        this.receiveTime = receiveTime;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.updateContentAndStatusStatement;
        final RoomDatabase database = this.dao.database;
        // Binds must follow the statement's placeholder order: oldId, newId, unreadCount,
        // createTime, receiveTime. Null strings bind SQL NULL.
        final SupportSQLiteStatement stmt = statement.acquire();
        final String string = this.oldId;
        if (string == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, string);
        }
        final String string2 = this.newId;
        if (string2 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, string2);
        }
        stmt.bindLong(3, this.unreadCount);
        stmt.bindLong(4, this.createTime);
        stmt.bindLong(5, this.receiveTime);
        try {
            // endTransaction in the finally block rolls back unless setTransactionSuccessful was
            // reached.
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the shared statement even if the update or
            // transaction throws.
            statement.release(stmt);
        }
        // The affected-row count is discarded.
        return Unit.INSTANCE;
    }
}
