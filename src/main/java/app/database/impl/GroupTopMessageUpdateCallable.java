/*
 * Writes a group row's pinned-message columns in one update. The constructor only records the
 * values. call() binds them to the DAO's shared statement, runs the statement in a transaction and
 * then hands the statement back. Nothing is read back, and the number of changed rows from
 * executeUpdateDelete is dropped.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs GroupDaoImpl.updateTopMessageStatement, binding six nullable top message values and then
 * the group id.
 */
public final class GroupTopMessageUpdateCallable implements Callable {
    /**
     * Supplies both the shared update statement and the database whose transaction wraps the
     * write.
     */
    public final GroupDaoImpl dao;
    public final Long topMessageId;
    public final Integer topMessageType;
    public final String topMessageContent;
    public final Long topMessageSenderId;
    public final String topMessageSenderName;
    public final Long topMessageSendTime;
    /**
     * A primitive, so unlike the six pinned-message values it can never be null and is never bound
     * as NULL.
     */
    public final long id;

    public GroupTopMessageUpdateCallable(GroupDaoImpl dao, Long topMessageId, Integer topMessageType, String topMessageContent, Long topMessageSenderId, String topMessageSenderName, Long topMessageSendTime, long id) {
        this.dao = dao;
        this.topMessageId = topMessageId;
        this.topMessageType = topMessageType;
        this.topMessageContent = topMessageContent;
        this.topMessageSenderId = topMessageSenderId;
        this.topMessageSenderName = topMessageSenderName;
        this.topMessageSendTime = topMessageSendTime;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        final GroupDaoImpl dao = this.dao;
        final SharedSQLiteStatement updateTopMessageStatement = dao.updateTopMessageStatement;
        final RoomDatabase database = dao.database;
        // Binding writes into this one shared statement object, so the statement must be released
        // before another caller's values can go into it.
        final SupportSQLiteStatement acquire = updateTopMessageStatement.acquire();
        final Long topMessageId = this.topMessageId;
        // Parameters 1 to 6 follow the constructor order. Each null binds SQL NULL instead of
        // being skipped, so every placeholder is always bound. Swapping two fields of the same
        // type, such as topMessageContent and topMessageSenderName, would compile and still store
        // the wrong data.
        if (topMessageId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, topMessageId);
        }
        final Integer topMessageType = this.topMessageType;
        if (topMessageType == null) {
            acquire.bindNull(2);
        } else {
            // A statement binds integers only as long, so the Integer is widened first; for
            // example a type of 3 binds as 3L.
            acquire.bindLong(2, topMessageType.intValue());
        }
        final String topMessageContent = this.topMessageContent;
        if (topMessageContent == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, topMessageContent);
        }
        final Long topMessageSenderId = this.topMessageSenderId;
        if (topMessageSenderId == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindLong(4, topMessageSenderId);
        }
        final String topMessageSenderName = this.topMessageSenderName;
        if (topMessageSenderName == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, topMessageSenderName);
        }
        final Long topMessageSendTime = this.topMessageSendTime;
        if (topMessageSendTime == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindLong(6, topMessageSendTime);
        }
        // Bound last because the group id comes after all six pinned-message values in the
        // statement.
        acquire.bindLong(7, this.id);
        try {
            // setTransactionSuccessful runs only after executeUpdateDelete returns. If the update
            // throws, endTransaction closes the transaction without that mark and the write is
            // rolled back.
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                // The callable's result is always Unit, whether or not a row matched.
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // This finally is outside the transaction's own finally, so the statement is released
            // after endTransaction, even when the update throws.
            updateTopMessageStatement.release(acquire);
        }
    }
}
