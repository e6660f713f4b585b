/*
 * Runs one update statement held by a GroupDaoImpl, binding the flag and the group id, inside its
 * own Room transaction, and returns Unit once it commits. The statement is taken from the DAO's
 * shared pool on each call and handed back afterwards, so the pooled statement can be used again
 * by later calls.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Writes a boolean flag for one group id. Kind 0 uses updateAllMutedStatement (is_all_muted) and
 * any other kind uses updateMutedStatement (is_muted).
 */
public final class BooleanUpdateCallable implements Callable {
    public final int kind;
    public final long id;
    public final boolean flag;
    public final GroupDaoImpl dao;

    /**
     * The parameter order (dao, flag, id, kind) differs from the field order, so callers must pass
     * the values in this order.
     */
    public BooleanUpdateCallable(GroupDaoImpl groupDaoImpl, boolean flag, long id, int kind) {
        this.kind = kind;
        this.dao = groupDaoImpl;
        this.flag = flag;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                GroupDaoImpl groupDaoImpl = this.dao;
                SharedSQLiteStatement sharedSQLiteStatement = groupDaoImpl.updateAllMutedStatement;
                RoomDatabase roomDatabase = groupDaoImpl.database;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                // The flag is stored as an integer: true binds 1 and false binds 0. For example,
                // flag true with id 42 binds 1 to parameter 1 and 42 to parameter 2.
                acquire.bindLong(1, this.flag ? 1L : 0L);
                acquire.bindLong(2, this.id);
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the write back. The outer finally still returns the
                // statement to the pool.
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
            // Every kind except 0 lands here and uses updateMutedStatement with the same two
            // bindings.
            default:
                GroupDaoImpl groupDaoImpl2 = this.dao;
                SharedSQLiteStatement sharedSQLiteStatement2 = groupDaoImpl2.updateMutedStatement;
                RoomDatabase roomDatabase2 = groupDaoImpl2.database;
                SupportSQLiteStatement acquire2 = sharedSQLiteStatement2.acquire();
                acquire2.bindLong(1, this.flag ? 1L : 0L);
                acquire2.bindLong(2, this.id);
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
