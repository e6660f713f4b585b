package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs a write that takes a single parameter. Kind 0 uses the friend DAO's markDeletedAdapter and
 * any other kind uses the message DAO's deleteByLocalIdStatement. The long is always bound to
 * parameter 1.
 */
public final class LongParamCallable implements Callable {
    public final int kind;
    public final long arg;
    public final Object owner;

    /**
     * Argument order is (owner, arg, kind), with the kind last.
     */
    public LongParamCallable(Object owner, long arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                FriendDaoImpl friendDaoImpl = (FriendDaoImpl) this.owner;
                SharedSQLiteStatement sharedSQLiteStatement = friendDaoImpl.markDeletedAdapter;
                RoomDatabase roomDatabase = friendDaoImpl.database;
                // The statement is bound before the transaction opens. The outer finally returns
                // it even if beginTransaction or the write throws.
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                acquire.bindLong(1, this.arg);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
            default:
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl) this.owner;
                SharedSQLiteStatement sharedSQLiteStatement2 = messageDaoImpl.deleteByLocalIdStatement;
                RoomDatabase roomDatabase2 = messageDaoImpl.database;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
                acquire2.bindLong(1, this.arg);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire2);
                }
        }
    }
}
