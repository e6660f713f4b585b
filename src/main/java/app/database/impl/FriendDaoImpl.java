/*
 * Implements the friend DAO on Room: list inserts, soft delete, full delete, lookup by id and an
 * observed list, each handed to CoroutinesRoom as a Callable so it runs off the caller's thread.
 * Writes run in a transaction. Both reads map rows through FriendQueryCallable, which returns a
 * list for kind 0 and a single entity or null for any other kind.
 */
package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;

import com.obmevio.kxmysc.android.core.database.dao.FriendDao;
import com.obmevio.kxmysc.android.core.database.entity.FriendEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"deprecation", "unchecked"})
public final class FriendDaoImpl implements FriendDao {

    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final WriteStatements markDeletedAdapter;
    public final WriteStatements deleteAllAdapter;

    public FriendDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 1);
        this.markDeletedAdapter = new WriteStatements(database, 7);
        this.deleteAllAdapter = new WriteStatements(database, 8);
    }

    @Override
    public final Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoWriteCallable(this, 1), continuation);
    }

    @Override
    public final Object insertAll(final List<FriendEntity> entities, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new MultiTaskCallable(1, this, entities), continuation);
    }

    @Override
    public final Object markDeleted(final long id, final Continuation<? super Unit> continuation) {
        // LongParamCallable kind 0 binds the id to the friend DAO's markDeletedAdapter statement.
        return CoroutinesRoom.execute(this.database, true, new LongParamCallable(this, id, 0), continuation);
    }

    @Override
    public final Object findById(final long id, final Continuation<? super FriendEntity> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM friend WHERE id=? LIMIT 1", 1);
        acquire.bindLong(1, id);
        // Kind 1 maps only the first row and releases the query afterwards; the query's LIMIT 1
        // already caps the result at one row.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new FriendQueryCallable(this, acquire, 1), continuation);
    }

    @Override
    public final Flow observeFriends() {
        // A NULL deleted counts as not deleted, so only rows flagged with a non-zero value are
        // hidden. The Flow re-runs on any change to the friend table.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM friend WHERE deleted IS NULL OR deleted=0 ORDER BY nick_name ASC", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"friend"}, new FriendQueryCallable(this, acquire, 0));
    }
}
