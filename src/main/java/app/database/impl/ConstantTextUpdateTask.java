/*
 * Executes the DAO's shared updateToRecallTipStatement for one message inside a Room transaction
 * and returns Unit instead of a row count, binding the task's type, status, a fixed preview string
 * and localId.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ConstantTextUpdateTask implements Callable {
    public final MessageDaoImpl dao;
    public final int messageType;
    public final int status;
    public final String contentPreview;
    public final long localId;

    public ConstantTextUpdateTask(
        final MessageDaoImpl messageDaoImpl,
        final int messageType,
        final int status,
        final long localId
    ) {
        super();
        this.dao = messageDaoImpl;
        this.messageType = messageType;
        this.status = status;
        // The preview is set here rather than taken from the caller, so every instance writes the
        // same text.
        this.contentPreview = "你撤回了一条消息";
        this.localId = localId;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.updateToRecallTipStatement;
        final RoomDatabase database = this.dao.database;
        // Bind order must match the statement: messageType, status, contentPreview, localId.
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.messageType);
        stmt.bindLong(2, this.status);
        final String string = this.contentPreview;
        if (string == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, string);
        }
        stmt.bindLong(4, this.localId);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the update back.
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // The outer finally returns the statement to the shared pool even when the transaction
            // fails, so it can be acquired again.
            statement.release(stmt);
        }
        return Unit.INSTANCE;
    }
}
