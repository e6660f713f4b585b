package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the GroupDaoImpl update statement, binding six nullable values and then the id.
 */
public final class ConversationUpdateCallable2 implements Callable {
    public final GroupDaoImpl dao;
    public final Long avatar;
    public final Integer last;
    public final String content;
    public final Long lastMessageType;
    public final String lastMessageTime;
    public final Long unreadCount;
    public final long id;

    public ConversationUpdateCallable2(GroupDaoImpl dao, Long avatar, Integer last, String content, Long lastMessageType, String lastMessageTime, Long unreadCount, long id) {
        this.dao = dao;
        this.avatar = avatar;
        this.last = last;
        this.content = content;
        this.lastMessageType = lastMessageType;
        this.lastMessageTime = lastMessageTime;
        this.unreadCount = unreadCount;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        final GroupDaoImpl dao = this.dao;
        final SharedSQLiteStatement updateStatement = dao.updateStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement acquire = updateStatement.acquire();
        final Long avatar = this.avatar;
        // Parameters 1 to 6 follow the constructor order. Each null binds SQL NULL instead of
        // being skipped, so every placeholder is always bound. Swapping two fields of the same
        // type, such as content and lastMessageTime, would compile and still store the wrong data.
        if (avatar == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, avatar);
        }
        final Integer last = this.last;
        if (last == null) {
            acquire.bindNull(2);
        } else {
            // The Integer is widened to long for binding.
            acquire.bindLong(2, last.intValue());
        }
        final String content = this.content;
        if (content == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, content);
        }
        final Long lastMessageType = this.lastMessageType;
        if (lastMessageType == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindLong(4, lastMessageType);
        }
        final String lastMessageTime = this.lastMessageTime;
        if (lastMessageTime == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, lastMessageTime);
        }
        final Long unreadCount = this.unreadCount;
        if (unreadCount == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindLong(6, unreadCount);
        }
        // The id is always bound last, at position 7, and cannot be null.
        acquire.bindLong(7, this.id);
        // Binding happens before the transaction. The outer finally returns the statement even if
        // beginTransaction or the update throws.
        try {
            database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            updateStatement.release(acquire);
        }
    }
}
