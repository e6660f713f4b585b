package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.obmevio.kxmysc.android.core.database.entity.FriendEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import S0.c_2;
import S0.f_2;

/**
 * Maps friend rows to FriendEntity. Kind 0 builds a list of every row. Any other kind returns the
 * first row, or null when the result is empty.
 */
public final class FriendQueryCallable implements Callable {
    public final int kind;
    public final RoomSQLiteQuery query;
    public final FriendDaoImpl dao;

    public FriendQueryCallable(FriendDaoImpl friendDaoImpl, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = friendDaoImpl;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = f_2.P(this.dao.database, this.query);
                try {
                    int idIndex = c_2.R(cursor, "id");
                    int nickNameIndex = c_2.R(cursor, "nick_name");
                    int showNickNameIndex = c_2.R(cursor, "show_nick_name");
                    int remarkNickNameIndex = c_2.R(cursor, "remark_nick_name");
                    int headImageIndex = c_2.R(cursor, "head_image");
                    int companyNameIndex = c_2.R(cursor, "company_name");
                    int isDndIndex = c_2.R(cursor, "is_dnd");
                    int isTopIndex = c_2.R(cursor, "is_top");
                    int deletedIndex = c_2.R(cursor, "deleted");
                    int onlineIndex = c_2.R(cursor, "online");
                    int onlineWebIndex = c_2.R(cursor, "online_web");
                    int onlineAppIndex = c_2.R(cursor, "online_app");
                    int updatedAtIndex = c_2.R(cursor, "updated_at");
                    // Sized from the row count. An empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id and updated_at are read as primitives with no null check. Every other
                        // column keeps SQL NULL as Java null.
                        long id = cursor.getLong(idIndex);
                        String nickName = cursor.isNull(nickNameIndex) ? null : cursor.getString(nickNameIndex);
                        String showNickName = cursor.isNull(showNickNameIndex) ? null : cursor.getString(showNickNameIndex);
                        String remarkNickName = cursor.isNull(remarkNickNameIndex) ? null : cursor.getString(remarkNickNameIndex);
                        String headImage = cursor.isNull(headImageIndex) ? null : cursor.getString(headImageIndex);
                        String companyName = cursor.isNull(companyNameIndex) ? null : cursor.getString(companyNameIndex);
                        Integer isDndValue = cursor.isNull(isDndIndex) ? null : Integer.valueOf(cursor.getInt(isDndIndex));
                        // Any nonzero integer maps to true (2 gives true, 0 gives false). NULL
                        // stays null rather than becoming false.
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
                        arrayList.add(new FriendEntity(id, nickName, showNickName, remarkNickName, headImage, companyName, isDnd, isTop, deleted, online, onlineWeb, onlineAppValue != null ? Boolean.valueOf(onlineAppValue.intValue() != 0) : null, cursor.getLong(updatedAtIndex)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query is kept so a later call() can run
                    // it again, and it is released in finalize instead.
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = f_2.P(this.dao.database, this.query);
                try {
                    int idIndex = c_2.R(cursor, "id");
                    int nickNameIndex = c_2.R(cursor, "nick_name");
                    int showNickNameIndex = c_2.R(cursor, "show_nick_name");
                    int remarkNickNameIndex = c_2.R(cursor, "remark_nick_name");
                    int headImageIndex = c_2.R(cursor, "head_image");
                    int companyNameIndex = c_2.R(cursor, "company_name");
                    int isDndIndex = c_2.R(cursor, "is_dnd");
                    int isTopIndex = c_2.R(cursor, "is_top");
                    int deletedIndex = c_2.R(cursor, "deleted");
                    int onlineIndex = c_2.R(cursor, "online");
                    int onlineWebIndex = c_2.R(cursor, "online_web");
                    int onlineAppIndex = c_2.R(cursor, "online_app");
                    int updatedAtIndex = c_2.R(cursor, "updated_at");
                    FriendEntity friendEntity;
                    // Only the first row is read, even if the SQL returns more.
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
                    cursor.close();
                    // This kind releases the query right after one read, so the callable must not
                    // be called twice.
                    this.query.release();
                }
            }
        }
    }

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
