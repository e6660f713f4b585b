/*
 * Implements GroupMemberDao for the group_member table. Every read binds group and user ids into a
 * RoomSQLiteQuery and runs it through GroupMemberQuery, whose sourceType picks the result shape.
 * Type 0 gives a single Long, 1 a list fed to a Flow, 2 one member or null, and 3 a list read
 * once. Writes go through MultiTaskCallable or DaoWriteCallable inside a transaction. The insert
 * adapter and clear statement are created once in the constructor and shared by all calls.
 */
package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.obmevio.kxmysc.android.core.database.dao.GroupMemberDao;
import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class GroupMemberDaoImpl implements GroupMemberDao {
    public final RoomDatabase __db;
    public final EntityInsertAdapter __insertAdapterOfGroupMemberEntity;
    public final WriteStatements clearStatement;

    public GroupMemberDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfGroupMemberEntity = new EntityInsertAdapter(roomDatabase, 3);
        new WriteStatements(roomDatabase, 13);
        this.clearStatement = new WriteStatements(roomDatabase, 14);
    }

    @Override
    public Object loadMembers(long groupId, Continuation<? super List<GroupMemberEntity>> continuation) {
        // Managers come first, then user id ascending. For rows (user 5, manager 1), (user 2,
        // manager 0) and (user 9, manager 1) the order is 5, 9, 2. In SQLite a NULL is_manager is
        // the lowest value, so it sorts after 0 under DESC.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_member WHERE group_id=? ORDER BY is_manager DESC, user_id ASC", 1);
        query.bindLong(1, groupId);
        // Cancelling the calling coroutine cancels this signal and can stop the query mid-read.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // sourceType 3 takes the default branch of GroupMemberQuery: the full ordered list, with
        // release run after reading.
        GroupMemberQuery groupMemberQuery = new GroupMemberQuery(this, query, 3);
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, groupMemberQuery, continuation);
    }

    @Override
    public Object getMember(long groupId, long userId, Continuation<? super GroupMemberEntity> continuation) {
        // Both ids are bound in placeholder order: slot 1 is group_id and slot 2 is user_id. LIMIT
        // 1 keeps at most one row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_member WHERE group_id=? AND user_id=? LIMIT 1", 2);
        query.bindLong(1, groupId);
        query.bindLong(2, userId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // sourceType 2 reads only the first row and returns null when nothing matches.
        GroupMemberQuery groupMemberQuery = new GroupMemberQuery(this, query, 2);
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, groupMemberQuery, continuation);
    }

    @Override
    public Flow observeMembers(long groupId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM group_member WHERE group_id=? ORDER BY is_manager DESC, user_id ASC", 1);
        // The bound id stays in the query for every re-run, so the Flow always follows this one
        // group.
        query.bindLong(1, groupId);
        // sourceType 1 is the only mode that leaves release to finalize, so the statement stays
        // bound across repeated reads.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"group_member"}, new GroupMemberQuery(this, query, 1));
    }

    @Override
    public Object getMaxVersion(long groupId, Continuation<? super Long> continuation) {
        // MAX gives one row even for a group with no members, and its value is then NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM group_member WHERE group_id=?", 1);
        query.bindLong(1, groupId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // sourceType 0 reads column 0 of that single row as a nullable Long.
        GroupMemberQuery groupMemberQuery = new GroupMemberQuery(this, query, 0);
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, groupMemberQuery, continuation);
    }

    @Override
    public Object insertAll(List<GroupMemberEntity> arrayList, Continuation<? super Unit> continuation) {
        MultiTaskCallable multiTaskCallable = new MultiTaskCallable(3, this, arrayList);
        // true runs the insert inside a transaction, so the list is written as one unit.
        return CoroutinesRoom.execute(this.__db, true, multiTaskCallable, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        DaoWriteCallable daoWriteCallable = new DaoWriteCallable(this, 3);
        // The clear runs inside a transaction like the insert.
        return CoroutinesRoom.execute(this.__db, true, daoWriteCallable, continuation);
    }
}
