/*
 * Runs one shared ConversationDaoImpl statement with a single long bound, inside a transaction,
 * and returns Unit. The statement is acquired and bound before beginTransaction and released in an
 * outer finally, so it returns to its adapter whether or not the write succeeds. A failed execute
 * skips setTransactionSuccessful, so endTransaction rolls the write back.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Kind 0 runs markAllDeletedAdapter and any other kind runs markGroupConversationsDeletedAdapter.
 * Either one binds only the timestamp, as parameter 1.
 */
public final class SingleLongUpdateCallable implements Callable {
    public final long timestamp;
    /**
     * Only 0 is tested; every other value selects markGroupConversationsDeletedAdapter.
     */
    public final int kind;
    public final ConversationDaoImpl dao;

    public SingleLongUpdateCallable(ConversationDaoImpl conversationDaoImpl, long timestamp, int kind) {
        super();
        this.kind = kind;
        this.timestamp = timestamp;
        this.dao = conversationDaoImpl;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ConversationDaoImpl dao = this.dao;
                SharedSQLiteStatement markAllDeletedAdapter = dao.markAllDeletedAdapter;
                RoomDatabase db = dao.database;

                SupportSQLiteStatement statement = markAllDeletedAdapter.acquire();
                long timestamp = this.timestamp;
                statement.bindLong(1, timestamp);

                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // setTransactionSuccessful must follow execute and precede the
                        // endTransaction in the finally. If execute throws, it is skipped and
                        // nothing is committed.
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    markAllDeletedAdapter.release(statement);
                }

                return Unit.INSTANCE;
            default:
                dao = this.dao;
                SharedSQLiteStatement markGroupConversationsDeletedAdapter = dao.markGroupConversationsDeletedAdapter;
                db = dao.database;

                statement = markGroupConversationsDeletedAdapter.acquire();
                timestamp = this.timestamp;
                statement.bindLong(1, timestamp);

                try {
                    db.beginTransaction();

                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    markGroupConversationsDeletedAdapter.release(statement);
                }

                return Unit.INSTANCE;
        }
    }
}
