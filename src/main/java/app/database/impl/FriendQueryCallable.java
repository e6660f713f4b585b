/*
 * Turns the rows of a friend query into FriendEntity objects. Kind 0 collects every row into a
 * list and backs the observed friend list, where Room's Flow calls it again after each change. Any
 * other kind maps only the first row, or returns null, for the single lookup by id. Both paths
 * read the same thirteen columns by name and close the cursor before returning. The bound query is
 * owned here: the single lookup releases it at the end of call, while kind 0 keeps it for repeated
 * calls and releases it only in finalize.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.obmevio.kxmysc.android.core.database.entity.FriendEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class FriendQueryCallable implements Callable {
    /**
     * A value of 0 selects the list mapping and the release at finalize time; every other value
     * selects the single-row path.
     */
    public final int kind;
    public final RoomSQLiteQuery query;
    public final FriendDaoImpl dao;

    /**
     * Argument order is (dao, query, kind). The caller must not release the query, because this
     * object releases it.
     */
    public FriendQueryCallable(FriendDaoImpl friendDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = friendDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The cursor is closed in finally even if mapping a row throws.
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    // Column positions are looked up by name once per call, not once per row. A
                    // missing column throws IllegalArgumentException before any row is read, so a
                    // schema without one of these columns fails at once.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
                    int showNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_nick_name");
                    int remarkNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark_nick_name");
                    int headImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "head_image");
                    int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
                    int isDndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_dnd");
                    int isTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_top");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int onlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online");
                    int onlineWebIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_web");
                    int onlineAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_app");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // The list is sized to the row count. An empty result gives an empty list,
                    // never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id and updated_at are read with no null check, unlike every other
                        // column.
                        long id = cursor.getLong(idIndex);
                        // Text columns keep SQL NULL as a Java null rather than an empty string.
                        String nickName = cursor.isNull(nickNameIndex) ? null : cursor.getString(nickNameIndex);
                        String showNickName = cursor.isNull(showNickNameIndex) ? null : cursor.getString(showNickNameIndex);
                        String remarkNickName = cursor.isNull(remarkNickNameIndex) ? null : cursor.getString(remarkNickNameIndex);
                        String headImage = cursor.isNull(headImageIndex) ? null : cursor.getString(headImageIndex);
                        String companyName = cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex);
                        // Boolean columns have three states: NULL stays null, 0 becomes false, and
                        // any other stored value, such as 1 or 2, becomes true.
                        Integer isDndValue = cursor.isNull(isDndIndex) ? null : Integer.valueOf(cursor.getInt(isDndIndex));
                        Boolean isDnd = isDndValue == null ? null : Boolean.valueOf(isDndValue.intValue() != 0);
                        Integer isTopValue = cursor.isNull(isTopIndex) ? null : Integer.valueOf(cursor.getInt(isTopIndex));
                        Boolean isTop = isTopValue == null ? null : Boolean.valueOf(isTopValue.intValue() != 0);
                        Integer deletedValue = cursor.isNull(deletedIndex) ? null : Integer.valueOf(cursor.getInt(deletedIndex));
                        Boolean deleted = deletedValue == null ? null : Boolean.valueOf(deletedValue.intValue() != 0);
                        Integer onlineValue = cursor.isNull(onlineIndex) ? null : Integer.valueOf(cursor.getInt(onlineIndex));
                        Boolean online = onlineValue == null ? null : Boolean.valueOf(onlineValue.intValue() != 0);
                        Integer onlineWebValue = cursor.isNull(onlineWebIndex) ? null : Integer.valueOf(cursor.getInt(onlineWebIndex));
                        Boolean onlineWeb = onlineWebValue == null ? null : Boolean.valueOf(onlineWebValue.intValue() != 0);
                        Integer onlineAppValue = cursor.isNull(onlineAppIndex) ? null : Integer.valueOf(cursor.getInt(onlineAppIndex));
                        // online_app goes through the same NULL/0/non-zero rule inline. The
                        // arguments follow the column order above, with updated_at last.
                        arrayList.add(new FriendEntity(id, nickName, showNickName, remarkNickName, headImage, companyName, isDnd, isTop, deleted, online, onlineWeb, onlineAppValue != null ? Boolean.valueOf(onlineAppValue.intValue() != 0) : null, cursor.getLong(updatedAtIndex)));
                    }
                    // A new list is built on every call, so each Flow emission is a separate
                    // object.
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            // Used for every kind except 0; the mapping repeats case 0 but for at most one row.
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
                    int showNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_nick_name");
                    int remarkNickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remark_nick_name");
                    int headImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "head_image");
                    int companyNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "company_name");
                    int isDndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_dnd");
                    int isTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_top");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int onlineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online");
                    int onlineWebIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_web");
                    int onlineAppIndex = CursorUtil.getColumnIndexOrThrow(cursor, "online_app");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    FriendEntity friendEntity;
                    // Only the first row is mapped and any others are ignored. No row yields null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String nickName = cursor.isNull(nickNameIndex) ? null : cursor.getString(nickNameIndex);
                        String showNickName = cursor.isNull(showNickNameIndex) ? null : cursor.getString(showNickNameIndex);
                        String remarkNickName = cursor.isNull(remarkNickNameIndex) ? null : cursor.getString(remarkNickNameIndex);
                        String headImage = cursor.isNull(headImageIndex) ? null : cursor.getString(headImageIndex);
                        String companyName = cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex);
                        Integer isDndValue = cursor.isNull(isDndIndex) ? null : Integer.valueOf(cursor.getInt(isDndIndex));
                        Boolean isDnd = isDndValue == null ? null : Boolean.valueOf(isDndValue.intValue() != 0);
                        Integer isTopValue = cursor.isNull(isTopIndex) ? null : Integer.valueOf(cursor.getInt(isTopIndex));
                        Boolean isTop = isTopValue == null ? null : Boolean.valueOf(isTopValue.intValue() != 0);
                        Integer deletedValue = cursor.isNull(deletedIndex) ? null : Integer.valueOf(cursor.getInt(deletedIndex));
                        Boolean deleted = deletedValue == null ? null : Boolean.valueOf(deletedValue.intValue() != 0);
                        Integer onlineValue = cursor.isNull(onlineIndex) ? null : Integer.valueOf(cursor.getInt(onlineIndex));
                        Boolean online = onlineValue == null ? null : Boolean.valueOf(onlineValue.intValue() != 0);
                        Integer onlineWebValue = cursor.isNull(onlineWebIndex) ? null : Integer.valueOf(cursor.getInt(onlineWebIndex));
                        Boolean onlineWeb = onlineWebValue == null ? null : Boolean.valueOf(onlineWebValue.intValue() != 0);
                        Integer onlineAppValue = cursor.isNull(onlineAppIndex) ? null : Integer.valueOf(cursor.getInt(onlineAppIndex));
                        friendEntity = new FriendEntity(id, nickName, showNickName, remarkNickName, headImage, companyName, isDnd, isTop, deleted, online, onlineWeb, onlineAppValue != null ? Boolean.valueOf(onlineAppValue.intValue() != 0) : null, cursor.getLong(updatedAtIndex));
                    } else {
                        friendEntity = null;
                    }
                    return friendEntity;
                } finally {
                    // The cursor is closed before the query is released, and the release happens
                    // even after an exception. This makes the callable single-use: calling it
                    // again would reuse a released query.
                    cursor.close();
                    this.query.release();
                }
            }
        }
    }

    /**
     * For kind 0, the query is released when the garbage collector finalizes the object, because
     * the Flow keeps calling call and the query cannot be released after each run. Other kinds
     * already released it in call and only defer to Object.finalize.
     */
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
