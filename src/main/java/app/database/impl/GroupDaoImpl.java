package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.obmevio.kxmysc.android.core.database.dao.GroupDao;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Each method binds its own parameters into a query built inside that method. No bound id is kept
 * in a field or shared between calls.
 */
public final class GroupDaoImpl implements GroupDao {
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapter;
    public final WriteStatements __stmtDeleteById;
    public final WriteStatements __stmtDissolve;
    public final WriteStatements __stmtQuit;
    public final WriteStatements __stmtUpdate;

    public GroupDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapter = new EntityInsertAdapter(roomDatabase, 2);
        this.__stmtDissolve = new WriteStatements(roomDatabase, 9);
        this.__stmtQuit = new WriteStatements(roomDatabase, 10);
        this.__stmtDeleteById = new WriteStatements(roomDatabase, 11);
        this.__stmtUpdate = new WriteStatements(roomDatabase, 12);
    }

    @Override
    public Object deleteById(long id, Continuation continuation) {
        // Reads at most one row with this id. The only placeholder is at index 1, so the id is
        // bound there.
        final RoomSQLiteQuery query = RoomSQLiteQuery.b0(1, "SELECT * FROM group_table WHERE id=? LIMIT 1");
        query.L(1, id);
        // A new signal is made for every call, so cancelling one lookup cannot reach another.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        final GroupEntityLoader groupEntityLoader = new GroupEntityLoader(this, query, 1);
        return CoroutinesRoom.b(this.__db, cancellationSignal, groupEntityLoader, continuation);
    }

    @Override
    public Flow loadGroups() {
        // A NULL dissolve counts the same as 0, so groups whose flag was never set still appear.
        // Rows come back sorted by name.
        final RoomSQLiteQuery query = RoomSQLiteQuery.b0(0, "SELECT * FROM group_table WHERE dissolve IS NULL OR dissolve=0 ORDER BY name ASC");
        return CoroutinesRoom.a(this.__db, new String[]{"group_table"}, new GroupEntityLoader(this, query, 0));
    }

    @Override
    public Flow observeGroup(long id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.b0(1, "SELECT * FROM group_table WHERE id=? LIMIT 1");
        query.L(1, id);
        return CoroutinesRoom.a(this.__db, new String[]{"group_table"}, new GroupEntityLoader(this, query, 2));
    }

    @Override
    public Object updateDnd(long id, boolean z, Continuation continuation) {
        // updateDnd and updateMuted build the same callable and differ only in the trailing 0 or
        // 1.
        BooleanUpdateCallable booleanUpdateCallable = new BooleanUpdateCallable(this, z, id, 0);
        return CoroutinesRoom.c(this.__db, booleanUpdateCallable, continuation);
    }

    @Override
    public Object insertAll(List list, Continuation continuation) {
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(2, this, list);
        return CoroutinesRoom.c(this.__db, multiTaskCallable, continuation);
    }

    @Override
    public Object clearAll(Continuation continuation) {
        DaoWriteCallable daoWriteCallable = new DaoWriteCallable(this, 2);
        return CoroutinesRoom.c(this.__db, daoWriteCallable, continuation);
    }

    @Override
    public Object updateMuted(long id, boolean z, Continuation continuation) {
        BooleanUpdateCallable booleanUpdateCallable = new BooleanUpdateCallable(this, z, id, 1);
        return CoroutinesRoom.c(this.__db, booleanUpdateCallable, continuation);
    }

    @Override
    public Object updateInfo(long id, Long l, Integer num, String str, Long l2, String str2, Long l3, Continuation continuation) {
        // The id goes last here although it is the first parameter of updateInfo. Keep this order
        // in step with the callable's constructor.
        return CoroutinesRoom.c(this.__db, new ConversationUpdateCallable2(this, l, num, str, l2, str2, l3, id), continuation);
    }
}
