package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.q_2;

import com.obmevio.kxmysc.android.core.database.dao.FriendDao;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

/**
 * Room data access for the friend table. The adapters are created once per instance and shared by
 * all calls.
 */
@SuppressWarnings({"deprecation", "unchecked"})
public final class FriendDaoImpl implements FriendDao {

    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final WriteStatements deleteAdapter;
    public final WriteStatements updateAdapter;

    public FriendDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database, 1);
        this.deleteAdapter = new WriteStatements(database, 7);
        this.updateAdapter = new WriteStatements(database, 8);
    }

    @Override
    public final Object loadFriends(final Continuation continuation) {
        return q_2.c(this.database, new DaoWriteCallable(this, 1), continuation);
    }

    @Override
    public final Object insertAll(final List entities, final Continuation continuation) {
        return q_2.c(this.database, new MultiTaskCallable(1, this, entities), continuation);
    }

    @Override
    public final Object deleteById(final long id, final Continuation continuation) {
        return q_2.c(this.database, new LongParamCallable(this, id, 0), continuation);
    }

    @Override
    public final Object findById(final long id, final Continuation continuation) {
        // With LIMIT 1 and the kind 1 callable, the result is one FriendEntity or null.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.b0(1, "SELECT * FROM friend WHERE id=? LIMIT 1");
        acquire.bindLong(1, id);
        // A new CancellationSignal is made for each call and is not shared between lookups.
        return q_2.b(this.database, new CancellationSignal(), new FriendQueryCallable(this, acquire, 1), continuation);
    }

    @Override
    public final Flow observeFriends() {
        // A deleted value of NULL counts as not deleted. SQLite sorts NULL nick_name values first
        // in ascending order.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.b0(0, "SELECT * FROM friend WHERE deleted IS NULL OR deleted=0 ORDER BY nick_name ASC");
        return q_2.a(this.database, new String[]{"friend"}, new FriendQueryCallable(this, acquire, 0));
    }
}
