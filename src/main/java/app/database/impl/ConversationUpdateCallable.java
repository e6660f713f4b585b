/*
 * Runs one conversation write on the DAO's database inside a transaction and returns Unit. Kinds 0
 * and 1 acquire a shared statement from the DAO, bind it and release it. Kind 2 compiles its own
 * statement from SQL sized to the list and closes it afterwards. Every kind binds its parameters
 * before the transaction begins and calls endTransaction in a finally, so a failed execute skips
 * setTransactionSuccessful and the write is rolled back.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 0 runs markDeletedAdapter and kind 1 runs restoreAdapter, both binding timestamp and then
 * id. The list constructor always sets kind 2, which builds its SQL on each call.
 */
public final class ConversationUpdateCallable implements Callable {
    /**
     * Bound as parameter 1 in every kind.
     */
    public final long timestamp;
    public final int kind;
    public final ConversationDaoImpl dao;
    /**
     * Holds a String id from the first constructor or a List of Long from the list constructor.
     * call casts it by kind, so the kind must match the constructor that was used.
     */
    public final Object ids;

    /**
     * Only kinds 0 and 1 match the String cast that call applies to ids.
     */
    public ConversationUpdateCallable(ConversationDaoImpl conversationDaoImpl, long timestamp, String id, int kind) {
        super();
        this.kind = kind;
        this.dao = conversationDaoImpl;
        this.timestamp = timestamp;
        this.ids = id;
    }

    public ConversationUpdateCallable(ConversationDaoImpl conversationDaoImpl, List ids, long timestamp) {
        super();
        this.kind = 2;
        this.dao = conversationDaoImpl;
        this.ids = ids;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ConversationDaoImpl dao = this.dao;
                SharedSQLiteStatement markDeletedAdapter = dao.markDeletedAdapter;
                RoomDatabase db = dao.database;

                SupportSQLiteStatement statement = markDeletedAdapter.acquire();
                long timestamp = this.timestamp;
                statement.bindLong(1, timestamp);

                String id = (String)this.ids;
                // A null id binds SQL NULL rather than throwing.
                if (id == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, id);
                }

                // The outer finally hands the statement back to the adapter even if
                // beginTransaction or execute throws.
                try {
                    db.beginTransaction();

                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    markDeletedAdapter.release(statement);
                }

                return Unit.INSTANCE;
            case 1:
                dao = this.dao;
                SharedSQLiteStatement restoreAdapter = dao.restoreAdapter;
                db = dao.database;

                SupportSQLiteStatement statement2 = restoreAdapter.acquire();
                long timestamp2 = this.timestamp;
                statement2.bindLong(1, timestamp2);

                String id2 = (String)this.ids;
                if (id2 == null) {
                    statement2.bindNull(2);
                } else {
                    statement2.bindString(2, id2);
                }

                try {
                    db.beginTransaction();

                    try {
                        statement2.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    restoreAdapter.release(statement2);
                }

                return Unit.INSTANCE;
            default:
                StringBuilder sb = new StringBuilder();
                // With ids [7, 9] this builds "... NOT IN (?,?)", binding the timestamp as
                // parameter 1, 7 as 2 and 9 as 3. An empty list gives "NOT IN ()".
                sb.append("UPDATE conversation SET deleted=1, updated_at=? WHERE type=2 AND deleted=0 AND target_id NOT IN (");
                List<Long> list = (List)this.ids;
                int size = list.size();

                int i;
                // Appends one placeholder per element, with commas only between placeholders.
                for (i = 0; i < size; ++i) {
                    sb.append("?");
                    if (i < size - 1) {
                        sb.append(",");
                    }
                }

                sb.append(")");
                String sql = sb.toString();

                dao = this.dao;
                statement2 = dao.database.compileStatement(sql);

                timestamp = this.timestamp;
                statement2.bindLong(1, timestamp);

                // List values start at parameter 2 because parameter 1 is the timestamp.
                i = 2;

                Iterator iterator = list.iterator();
                boolean hasNext = iterator.hasNext();

                Long value = null;
                while (hasNext) {

                    value = (Long)iterator.next();
                    // A null element binds SQL NULL. Under SQL rules a NULL inside a NOT IN list
                    // makes the test never true, so no row is updated.
                    if (value == null) {
                        statement2.bindNull(i);
                    } else {
                        statement2.bindLong(i, value.longValue());
                    }
                    ++i;
                    hasNext = iterator.hasNext();
                }

                db = dao.database;
                try {
                    db.beginTransaction();

                    try {
                        statement2.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    try {
                        // This statement was compiled for this call alone, so it is closed rather
                        // than released to an adapter. An IOException from close is ignored,
                        // leaving the update's outcome as it was.
                        statement2.close();
                    } catch (IOException ignored) {
                    }
                }

                return Unit.INSTANCE;
        }
    }
}
