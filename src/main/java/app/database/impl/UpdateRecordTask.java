/*
 * Executes the DAO's updateContentAndStatusStatement inside a Room transaction with new raw JSON,
 * preview text, status and send time, binding localId as the last parameter, and returns Unit. The
 * shared statement is acquired, bound in placeholder order, run, and released in a finally block,
 * so it goes back to the pool whether the update succeeds or throws.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateRecordTask implements Callable {
    public final MessageDaoImpl dao;
    public final String rawJson;
    public final String contentPreview;
    public final int status;
    public final long sendTime;
    /**
     * status, sendTime and localId are primitives and always bind numbers; only rawJson and
     * contentPreview can bind NULL.
     */
    public final long localId;

    public UpdateRecordTask(
        final MessageDaoImpl messageDaoImpl,
        final String rawJson,
        final String contentPreview,
        final int status,
        final long sendTime,
        final long localId
    ) {
        super();
        this.dao = messageDaoImpl;
        this.rawJson = rawJson;
        this.contentPreview = contentPreview;
        this.status = status;
        this.sendTime = sendTime;
        this.localId = localId;
    }

    public Object call() {
        final SharedSQLiteStatement statement = this.dao.updateContentAndStatusStatement;
        final RoomDatabase database = this.dao.database;
        // Binds must follow the statement's placeholder order: rawJson, contentPreview, status,
        // sendTime, localId. Null strings bind SQL NULL.
        final SupportSQLiteStatement stmt = statement.acquire();
        final String string = this.rawJson;
        if (string == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, string);
        }
        final String string2 = this.contentPreview;
        if (string2 == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, string2);
        }
        stmt.bindLong(3, this.status);
        stmt.bindLong(4, this.sendTime);
        stmt.bindLong(5, this.localId);
        // All five binds happen before beginTransaction, so a bind failure leaves no transaction
        // open.
        try {
            database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                // Without setTransactionSuccessful, endTransaction rolls the update back.
                database.endTransaction();
            }
        } finally {
            statement.release(stmt);
        }
        return Unit.INSTANCE;
    }
}
