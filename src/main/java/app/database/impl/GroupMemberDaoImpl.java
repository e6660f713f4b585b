package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.obmevio.kxmysc.android.core.database.dao.GroupMemberDao;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class GroupMemberDaoImpl implements GroupMemberDao {
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapter;
    public final WriteStatements __stmtClearByGroupId;

    public GroupMemberDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapter = new EntityInsertAdapter(roomDatabase, 3);
        new WriteStatements(roomDatabase, 13);
        this.__stmtClearByGroupId = new WriteStatements(roomDatabase, 14);
    }

    @Override
    public Object deleteByGroupId(long groupId, Continuation continuation) {
        // Managers come first, then members by ascending user_id. A NULL is_manager sorts after
        // both true and false because SQLite orders NULL lowest.
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(1, "SELECT * FROM group_member WHERE group_id=? ORDER BY is_manager DESC, user_id ASC");
        query.L(1, groupId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // sourceType 3 takes the default branch of GroupMemberQuery: the full ordered list, with
        // c0 run after reading.
        GroupMemberQuery groupMemberQuery = new GroupMemberQuery(this, query, 3);
        return CoroutinesRoom.b(this.__db, cancellationSignal, groupMemberQuery, continuation);
    }

    @Override
    public Object deleteMember(long groupId, long userId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(2, "SELECT * FROM group_member WHERE group_id=? AND user_id=? LIMIT 1");
        query.L(1, groupId);
        query.L(2, userId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // sourceType 2 returns the member matching both ids, or null when there is none.
        GroupMemberQuery groupMemberQuery = new GroupMemberQuery(this, query, 2);
        return CoroutinesRoom.b(this.__db, cancellationSignal, groupMemberQuery, continuation);
    }

    @Override
    public Flow observeMembers(long groupId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(1, "SELECT * FROM group_member WHERE group_id=? ORDER BY is_manager DESC, user_id ASC");
        query.L(1, groupId);
        // sourceType 1 is the only mode that leaves c0 to finalize, so the statement stays bound
        // across repeated reads.
        return CoroutinesRoom.a(this.__db, new String[]{"group_member"}, new GroupMemberQuery(this, query, 1));
    }

    @Override
    public Object insert(long groupId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(1, "SELECT MAX(version) FROM group_member WHERE group_id=?");
        query.L(1, groupId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // sourceType 0 yields the group's highest version, or null when the group has no rows or
        // every version is NULL.
        GroupMemberQuery groupMemberQuery = new GroupMemberQuery(this, query, 0);
        return CoroutinesRoom.b(this.__db, cancellationSignal, groupMemberQuery, continuation);
    }

    @Override
    public Object insertAll(ArrayList arrayList, Continuation continuation) {
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(3, this, arrayList);
        return CoroutinesRoom.c(this.__db, multiTaskCallable, continuation);
    }

    @Override
    public Object loadAll(Continuation continuation) {
        DaoWriteCallable daoWriteCallable = new DaoWriteCallable(this, 3);
        return CoroutinesRoom.c(this.__db, daoWriteCallable, continuation);
    }
}
