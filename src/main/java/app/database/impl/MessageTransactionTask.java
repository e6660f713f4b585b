package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * mode is fixed by the constructor used. The three-argument form runs updateStatusStatement and
 * returns Unit. The two-argument form runs deleteOlderThanStatement with the limit fixed at 500 and
 * returns the statement's integer result.
 */
public final class MessageTransactionTask implements Callable {
    public final int mode;
    public final int statusOrLimit;
    public final MessageDaoImpl owner;
    public final long localIdOrBeforeTime;

    public MessageTransactionTask(MessageDaoImpl owner, int status, long localId) {
        this.mode = 0;
        this.owner = owner;
        this.statusOrLimit = status;
        this.localIdOrBeforeTime = localId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0: {
                final MessageDaoImpl messageDaoImpl = this.owner;
                SharedSQLiteStatement sharedSQLiteStatement = messageDaoImpl.updateStatusStatement;
                RoomDatabase db = messageDaoImpl.database;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                // Slot 1 takes the status and slot 2 the local id. Mode 1 binds the two fields in
                // the reverse order.
                statement.bindLong(1, this.statusOrLimit);
                statement.bindLong(2, this.localIdOrBeforeTime);
                // The statement goes back to sharedSQLiteStatement in the outer finally. That
                // happens even when beginTransaction throws.
                try {
                    db.beginTransaction();
                    try {
                        // Here the value from o() is discarded, unlike in mode 1.
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(statement);
                }
                return Unit.INSTANCE;
            }
            default: {
                final MessageDaoImpl messageDaoImpl = this.owner;
                SharedSQLiteStatement sharedSQLiteStatement = messageDaoImpl.deleteOlderThanStatement;
                RoomDatabase db = messageDaoImpl.database;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                // Slot 1 takes the cutoff send time and slot 2 the limit, always 500 in this mode.
                statement.bindLong(1, this.localIdOrBeforeTime);
                statement.bindLong(2, this.statusOrLimit);
                Integer result;
                try {
                    db.beginTransaction();
                    try {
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
    }

    public MessageTransactionTask(MessageDaoImpl owner, long beforeTime) {
        this.mode = 1;
        this.owner = owner;
        this.localIdOrBeforeTime = beforeTime;
        // The limit is fixed here, so callers cannot change the second bound value of
        // deleteOlderThanStatement.
        this.statusOrLimit = 500;
    }
}
