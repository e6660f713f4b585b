/*
 * Runs one of two shared ConversationDaoImpl statements with a single string key inside a
 * transaction. It acquires the statement, binds the key, executes, releases the statement in a
 * finally and returns Unit.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Kind 0 runs deleteAdapter and any other kind runs clearUnreadAdapter, each with key bound as
 * parameter 1.
 */
public final class DeleteByKeyCallable implements Callable {
    /**
     * May be null, in which case it is bound as SQL NULL.
     */
    public final String key;
    /**
     * Only 0 is tested, so every other value, negative ones included, takes the clearUnreadAdapter
     * branch.
     */
    public final int kind;
    public final ConversationDaoImpl dao;


    public DeleteByKeyCallable(ConversationDaoImpl conversationDaoImpl, String key, int kind) {
        super();
        this.kind = kind;
        this.dao = conversationDaoImpl;
        this.key = key;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ConversationDaoImpl dao = this.dao;
                SharedSQLiteStatement deleteAdapter = dao.deleteAdapter;
                RoomDatabase db = dao.database;
                SupportSQLiteStatement statement = deleteAdapter.acquire();

                String key = this.key;
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }

                // The key is bound before the transaction starts. If execute throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the write back, and
                // the statement is still released.
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteAdapter.release(statement);
                }

                return Unit.INSTANCE;
            default:
                dao = this.dao;
                SharedSQLiteStatement clearUnreadAdapter = dao.clearUnreadAdapter;
                db = dao.database;
                statement = clearUnreadAdapter.acquire();

                key = this.key;
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }

                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    clearUnreadAdapter.release(statement);
                }

                return Unit.INSTANCE;
        }
    }
}
