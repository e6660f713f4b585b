/*
 * Runs one already bound group_member query against the owning DAO's database and turns the cursor
 * into the shape its sourceType calls for. Type 0 reads one nullable Long from column 0. Type 1
 * and the default read every row into a list of GroupMemberEntity. Type 2 reads at most the first
 * row. Each branch closes its cursor in a finally block. Types 0, 2 and the default also release
 * the RoomSQLiteQuery there, which returns it to Room's pool, so that query must not be run again
 * through the same instance.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Because the Callable is raw, call returns Object. The runtime type is Long, List or
 * GroupMemberEntity, depending on sourceType, and can be null in types 0 and 2.
 */
public final class GroupMemberQuery implements Callable {
    /**
     * Set by the caller and fixed for the life of the instance. Any value other than 0, 1 and 2
     * takes the default branch.
     */
    public final int sourceType;
    /**
     * Only its __db field is used here, as the database the query runs on.
     */
    public final GroupMemberDaoImpl dao;
    /**
     * Arrives with its values already bound. This class never binds anything; it only runs the
     * query and releases it in three of the four call branches.
     */
    public final RoomSQLiteQuery statement;

    public GroupMemberQuery(GroupMemberDaoImpl dao, RoomSQLiteQuery statement, int sourceType) {
        this.sourceType = sourceType;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * The garbage collector calls this, so the release for type 1 is not tied to any call of
     * call().
     */
    @Override
    public void finalize() throws Throwable {
        // Only sourceType 1 has work here, because the other branches call release themselves at
        // the end of call().
        switch (this.sourceType) {
            case 1:
                // the observed query is released only when this loader is collected
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Every branch calls DBUtil.query with false and null, so the cursor is not copied and no
        // cancellation signal is passed at this level.
        switch (this.sourceType) {
            case 0: {
                RoomDatabase database = dao.__db;
                RoomSQLiteQuery query = this.statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // MAX over no rows still returns one row holding NULL, so an empty group gives
                    // null, not 0. With versions 3 and 7 the result is 7.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                } finally {
                    // The cursor is closed before release, and both steps also run when reading throws.
                    cursor.close();
                    query.release();
                }
            }
            case 1: {
                // Unlike the other branches, the query is not copied into a local, since this
                // branch does not release it.
                Cursor cursor = DBUtil.query(dao.__db, this.statement, false, null);
                ArrayList<GroupMemberEntity> list;
                try {
                    // Columns are found by name, so their position in the SELECT * result does not
                    // matter. A missing column makes getColumnIndexOrThrow throw before any row is
                    // read, and the finally block still closes the cursor.
                    int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int showNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_nick_name");
                    int remarkNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark_nick_name");
                    int headImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "head_image");
                    int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
                    int isManagerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_manager");
                    int isMutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_muted");
                    int quitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quit");
                    int onlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online");
                    int showGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_group_name");
                    int remarkGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark_group_name");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // getCount sizes the list to the row count in advance. A query with no rows
                    // gives an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row in
                    // query order and the list keeps the ORDER BY of the caller's SQL.
                    while (cursor.moveToNext()) {
                        // group_id, user_id and, below, updated_at are read as primitive longs
                        // with no null check. Every other column may come back as null.
                        long groupId = cursor.getLong(groupIdIndex);
                        long userId = cursor.getLong(userIdIndex);
                        String showNickName = cursor.isNull(showNickNameIndex) ? null : cursor.getString(showNickNameIndex);
                        String remarkNickName = cursor.isNull(remarkNickNameIndex) ? null : cursor.getString(remarkNickNameIndex);
                        String headImage = cursor.isNull(headImageIndex) ? null : cursor.getString(headImageIndex);
                        String companyName = cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex);
                        // Flags are stored as integers. 0 maps to false, any other value such as 1
                        // or 2 maps to true, and NULL maps to null, so each flag has three states.
                        Boolean isManager = cursor.isNull(isManagerIndex) ? null : Boolean.valueOf(cursor.getInt(isManagerIndex) != 0);
                        Boolean isMuted = cursor.isNull(isMutedIndex) ? null : Boolean.valueOf(cursor.getInt(isMutedIndex) != 0);
                        Boolean quit = cursor.isNull(quitIndex) ? null : Boolean.valueOf(cursor.getInt(quitIndex) != 0);
                        Boolean online = cursor.isNull(onlineIndex) ? null : Boolean.valueOf(cursor.getInt(onlineIndex) != 0);
                        String showGroupName = cursor.isNull(showGroupNameIndex) ? null : cursor.getString(showGroupNameIndex);
                        String remarkGroupName = cursor.isNull(remarkGroupNameIndex) ? null : cursor.getString(remarkGroupNameIndex);
                        // version stays a nullable Long. These are the values that the
                        // MAX(version) query of type 0 combines.
                        Long version = cursor.isNull(versionIndex) ? null : Long.valueOf(cursor.getLong(versionIndex));
                        String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        // The constructor takes the fifteen values in the same order the column
                        // indexes were looked up. Reordering one side without the other mixes up
                        // fields of the same type.
                        list.add(new GroupMemberEntity(groupId, userId, showNickName, remarkNickName, headImage, companyName, isManager, isMuted, quit, online, showGroupName, remarkGroupName, version, userName, updatedAt));
                    }
                } finally {
                    // This branch never calls release, so the bound statement is still in place if
                    // call() runs again on this instance. finalize handles it.
                    cursor.close();
                }
                // Returned after the finally block, so the cursor is already closed when the
                // caller gets the list.
                return list;
            }
            case 2: {
                RoomDatabase database = dao.__db;
                RoomSQLiteQuery query = this.statement;
                Cursor cursor = DBUtil.query(database, query, false, null);
                // Stays null when the query yields no row, and that null is what the caller
                // receives.
                GroupMemberEntity member = null;
                try {
                    int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int showNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_nick_name");
                    int remarkNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark_nick_name");
                    int headImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "head_image");
                    int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
                    int isManagerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_manager");
                    int isMutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_muted");
                    int quitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quit");
                    int onlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online");
                    int showGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_group_name");
                    int remarkGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark_group_name");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // moveToFirst reads only the first row. Any further rows are ignored, and
                    // LIMIT 1 in getMember means there are none.
                    if (cursor.moveToFirst()) {
                        long groupId = cursor.getLong(groupIdIndex);
                        long userId = cursor.getLong(userIdIndex);
                        String showNickName = cursor.isNull(showNickNameIndex) ? null : cursor.getString(showNickNameIndex);
                        String remarkNickName = cursor.isNull(remarkNickNameIndex) ? null : cursor.getString(remarkNickNameIndex);
                        String headImage = cursor.isNull(headImageIndex) ? null : cursor.getString(headImageIndex);
                        String companyName = cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex);
                        Boolean isManager = cursor.isNull(isManagerIndex) ? null : Boolean.valueOf(cursor.getInt(isManagerIndex) != 0);
                        Boolean isMuted = cursor.isNull(isMutedIndex) ? null : Boolean.valueOf(cursor.getInt(isMutedIndex) != 0);
                        Boolean quit = cursor.isNull(quitIndex) ? null : Boolean.valueOf(cursor.getInt(quitIndex) != 0);
                        Boolean online = cursor.isNull(onlineIndex) ? null : Boolean.valueOf(cursor.getInt(onlineIndex) != 0);
                        String showGroupName = cursor.isNull(showGroupNameIndex) ? null : cursor.getString(showGroupNameIndex);
                        String remarkGroupName = cursor.isNull(remarkGroupNameIndex) ? null : cursor.getString(remarkGroupNameIndex);
                        Long version = cursor.isNull(versionIndex) ? null : Long.valueOf(cursor.getLong(versionIndex));
                        String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        // The mapping matches branch 1 and the default column for column. A change
                        // to the columns of GroupMemberEntity has to be made in all three
                        // branches.
                        member = new GroupMemberEntity(groupId, userId, showNickName, remarkNickName, headImage, companyName, isManager, isMuted, quit, online, showGroupName, remarkGroupName, version, userName, updatedAt);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return member;
            }
            // Handles sourceType 3 and any other value. The row mapping is the same as in branch
            // 1, but release runs after the cursor closes, as in branches 0 and 2.
            default: {
                RoomDatabase database = dao.__db;
                RoomSQLiteQuery query = this.statement;
                // Same query call as branch 1, but through locals, because this branch releases
                // the query in its finally block.
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<GroupMemberEntity> list;
                try {
                    int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int showNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_nick_name");
                    int remarkNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark_nick_name");
                    int headImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "head_image");
                    int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
                    int isManagerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_manager");
                    int isMutedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_muted");
                    int quitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quit");
                    int onlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online");
                    int showGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_group_name");
                    int remarkGroupNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark_group_name");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // As in branch 1, the list is sized from getCount and is empty, not null, when
                    // nothing matches.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long groupId = cursor.getLong(groupIdIndex);
                        long userId = cursor.getLong(userIdIndex);
                        String showNickName = cursor.isNull(showNickNameIndex) ? null : cursor.getString(showNickNameIndex);
                        String remarkNickName = cursor.isNull(remarkNickNameIndex) ? null : cursor.getString(remarkNickNameIndex);
                        String headImage = cursor.isNull(headImageIndex) ? null : cursor.getString(headImageIndex);
                        String companyName = cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex);
                        Boolean isManager = cursor.isNull(isManagerIndex) ? null : Boolean.valueOf(cursor.getInt(isManagerIndex) != 0);
                        Boolean isMuted = cursor.isNull(isMutedIndex) ? null : Boolean.valueOf(cursor.getInt(isMutedIndex) != 0);
                        Boolean quit = cursor.isNull(quitIndex) ? null : Boolean.valueOf(cursor.getInt(quitIndex) != 0);
                        Boolean online = cursor.isNull(onlineIndex) ? null : Boolean.valueOf(cursor.getInt(onlineIndex) != 0);
                        String showGroupName = cursor.isNull(showGroupNameIndex) ? null : cursor.getString(showGroupNameIndex);
                        String remarkGroupName = cursor.isNull(remarkGroupNameIndex) ? null : cursor.getString(remarkGroupNameIndex);
                        Long version = cursor.isNull(versionIndex) ? null : Long.valueOf(cursor.getLong(versionIndex));
                        String userName = cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        list.add(new GroupMemberEntity(groupId, userId, showNickName, remarkNickName, headImage, companyName, isManager, isMuted, quit, online, showGroupName, remarkGroupName, version, userName, updatedAt));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // By the time this returns, the cursor is closed and the query has been given back
                // to the pool.
                return list;
            }
        }
    }
}
