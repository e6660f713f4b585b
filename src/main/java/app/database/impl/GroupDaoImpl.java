/*
 * Implements GroupDao on top of a RoomDatabase. Each read builds a RoomSQLiteQuery, binds the id
 * where the SQL needs it and passes the query with a GroupEntityLoader to CoroutinesRoom. That
 * runs either as one suspending call or as a Flow that runs the query again whenever group_table
 * changes. Each write wraps one of the helper callables and goes through CoroutinesRoom.execute
 * with the transaction flag set. The insert adapter and write statement fields are built once in
 * the constructor and shared by every call on this instance.
 */
package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.obmevio.kxmysc.android.core.database.dao.GroupDao;
import com.obmevio.kxmysc.android.core.database.entity.GroupEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class GroupDaoImpl implements GroupDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter __insertAdapterOfGroupEntity;
    public final WriteStatements updateMutedStatement;
    public final WriteStatements updateAllMutedStatement;
    public final WriteStatements updateTopMessageStatement;
    public final WriteStatements deleteAllStatement;

    /**
     * Each adapter and statement object is created once per DAO here. The callables built by the
     * methods below reach them through the this reference they are given.
     */
    public GroupDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.__insertAdapterOfGroupEntity = new EntityInsertAdapter(roomDatabase, 2);
        this.updateTopMessageStatement = new WriteStatements(roomDatabase, 9);
        this.updateAllMutedStatement = new WriteStatements(roomDatabase, 10);
        this.updateMutedStatement = new WriteStatements(roomDatabase, 11);
        this.deleteAllStatement = new WriteStatements(roomDatabase, 12);
    }

    @Override
    public Object getById(long id, Continuation<? super GroupEntity> continuation) {
        // The second argument of acquire is the number of bind slots. It must match the single
        // placeholder, and slots are numbered from 1.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_table WHERE id=? LIMIT 1", 1);
        query.bindLong(1, id);
        // CoroutinesRoom.execute cancels this signal if the calling coroutine is cancelled, which
        // can stop the query while it runs.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final GroupEntityLoader groupEntityLoader = new GroupEntityLoader(this, query, 1);
        // false means the read runs outside a transaction. The loader's result is what the
        // suspending call returns.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, groupEntityLoader, continuation);
    }

    @Override
    public Flow observeGroups() {
        // Only groups whose dissolve is NULL or 0 are listed. A row with dissolve 1 is left out.
        // The rest are sorted by name, A before Z.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_table WHERE dissolve IS NULL OR dissolve=0 ORDER BY name ASC", 0);
        // The table array tells Room which invalidations trigger a new query. A write to
        // group_table makes the Flow emit a fresh list, while changes to other tables do not.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"group_table"}, new GroupEntityLoader(this, query, 0));
    }

    @Override
    public Flow observeGroup(long id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_table WHERE id=? LIMIT 1", 1);
        query.bindLong(1, id);
        // A GroupEntityLoader created with 2, rather than the 1 used by getById, feeds this Flow.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"group_table"}, new GroupEntityLoader(this, query, 2));
    }

    @Override
    public Object updateAllMuted(long id, boolean z, Continuation<? super Unit> continuation) {
        // updateAllMuted and updateMuted build the same callable and differ only in the trailing 0 or
        // 1.
        BooleanUpdateCallable booleanUpdateCallable = new BooleanUpdateCallable(this, z, id, 0);
        // true runs the update inside a transaction, so the change is applied whole or not at all.
        return CoroutinesRoom.execute(this.database, true, booleanUpdateCallable, continuation);
    }

    @Override
    public Object insertAll(List<GroupEntity> list, Continuation<? super Unit> continuation) {
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(2, this, list);
        // The whole list is handed to one callable, so all entities are inserted in one
        // transaction run.
        return CoroutinesRoom.execute(this.database, true, multiTaskCallable, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        DaoWriteCallable daoWriteCallable = new DaoWriteCallable(this, 2);
        return CoroutinesRoom.execute(this.database, true, daoWriteCallable, continuation);
    }

    @Override
    public Object updateMuted(long id, boolean z, Continuation<? super Unit> continuation) {
        BooleanUpdateCallable booleanUpdateCallable = new BooleanUpdateCallable(this, z, id, 1);
        return CoroutinesRoom.execute(this.database, true, booleanUpdateCallable, continuation);
    }

    @Override
    public Object updateTopMessage(long id, Long l, Integer num, String str, Long l2, String str2, Long l3, Continuation<? super Unit> continuation) {
        // The id goes last here although it is the first parameter of updateTopMessage. Keep this order
        // in step with the callable's constructor.
        return CoroutinesRoom.execute(this.database, true, new GroupTopMessageUpdateCallable(this, l, num, str, l2, str2, l3, id), continuation);
    }
}
