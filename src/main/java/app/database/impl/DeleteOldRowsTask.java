/*
 * Deletes rows through the DAO's deleteOldestStatement with a bound limit of 500 inside a Room
 * transaction, and returns the affected-row count.
 */
package app.database.impl;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DeleteOldRowsTask implements Callable {
    public final MessageDaoImpl dao;
    public final int limit;

    public DeleteOldRowsTask(final MessageDaoImpl messageDaoImpl) {
        super();
        this.dao = messageDaoImpl;
        // The limit is fixed per instance; it is the only parameter bound, and callers cannot
        // change it.
        this.limit = 500;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.deleteOldestStatement;
        final RoomDatabase database = this.dao.database;
        final SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, this.limit);
        Integer integer;
        try {
            database.beginTransaction();
            try {
                // The returned value is the number of rows that deleteOldestStatement affected.
                integer = stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally frees the shared statement even if the transaction
            // throws.
            statement.release(stmt);
        }

        return integer;
    }
}
