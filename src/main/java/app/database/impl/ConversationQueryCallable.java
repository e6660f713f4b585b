/*
 * Runs a caller-built RoomSQLiteQuery against the conversation DAO's database and turns the cursor
 * into a result whose shape depends on kind. Kind 0 returns every row as a list of
 * ConversationEntity. Kind 1 returns the first row as one entity, or null. Any other kind returns
 * the first column of the first row as an Integer, or null. Kind 1 releases the query at the end
 * of call, while kinds 0 and 2 release it only from finalize, so for those kinds call can run
 * again on the same bound query.
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ConversationQueryCallable implements Callable {
    /**
     * Chooses the branch in call, and decides in finalize whether the query is released there.
     */
    public final int kind;
    /**
     * Bound by the caller before construction; call only reads it.
     */
    public final RoomSQLiteQuery query;
    /**
     * Used only for its database field.
     */
    public final ConversationDaoImpl dao;


    public ConversationQueryCallable(ConversationDaoImpl conversationDaoImpl, RoomSQLiteQuery query, int kind) {
        super();
        this.kind = kind;
        this.dao = conversationDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase db = this.dao.database;
                RoomSQLiteQuery query = this.query;
                // The false flag skips copying the cursor, and null passes no cancellation signal.
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    // Each index is looked up by name once, before the loop, so the SELECT may
                    // list its columns in any order. A missing column throws here, before any row
                    // is read, and the finally still closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int targetIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int lastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message");
                    int lastMessageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_type");
                    int lastMessageTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_time");
                    int unreadCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unread_count");
                    int topIndex = CursorUtil.getColumnIndexOrThrow(cursor, "top");
                    int dndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dnd");
                    int atMeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "at_me");
                    int atAllIndex = CursorUtil.getColumnIndexOrThrow(cursor, "at_all");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // Presized to the row count. An empty result returns an empty list, not null.
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only id, target_id, title, avatar and last_message are null-checked and
                        // can come out null; the other columns are read straight into primitives.
                        String id = !cursor.isNull(idIndex) ? cursor.getString(idIndex) : null;
                        int iType = cursor.getInt(typeIndex);
                        Long targetId = !cursor.isNull(targetIdIndex) ? Long.valueOf(cursor.getLong(targetIdIndex)) : null;
                        String title = !cursor.isNull(titleIndex) ? cursor.getString(titleIndex) : null;
                        String avatar = !cursor.isNull(avatarIndex) ? cursor.getString(avatarIndex) : null;
                        String lastMessage = !cursor.isNull(lastMessageIndex) ? cursor.getString(lastMessageIndex) : null;
                        int iLastMessageType = cursor.getInt(lastMessageTypeIndex);
                        long lastMessageTime = cursor.getLong(lastMessageTimeIndex);
                        int iUnreadCount = cursor.getInt(unreadCountIndex);
                        // Integer flags become booleans by a nonzero test, so a stored 1 or 2
                        // gives true and 0 gives false.
                        boolean top = cursor.getInt(topIndex) != 0;
                        boolean dnd = cursor.getInt(dndIndex) != 0;
                        boolean atMe = cursor.getInt(atMeIndex) != 0;
                        boolean atAll = cursor.getInt(atAllIndex) != 0;
                        boolean deleted = cursor.getInt(deletedIndex) != 0;
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        // Arguments are positional and must match the ConversationEntity
                        // constructor. Swapping two adjacent int or long values would still
                        // compile, so check positions when columns change.
                        list.add(new ConversationEntity(id, iType, targetId,
                                title, avatar, lastMessage, iLastMessageType, lastMessageTime,
                                iUnreadCount, top, dnd, atMe,
                                atAll, deleted, updatedAt));
                    }
                    return list;
                } finally {
                    // Closes the cursor even when a lookup or read throws. The query is not
                    // released here; finalize does that for this kind.
                    cursor.close();
                }
            // Same column mapping as kind 0, but for at most one row, and this branch also
            // releases the query.
            case 1:
                RoomDatabase room = this.dao.database;
                query = this.query;
                cursor = DBUtil.query(room, query, false, null);
                try {
                    int idIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int targetIdIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "target_id");
                    int titleIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int avatarIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int lastMessageIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "last_message");
                    int lastMessageTypeIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_type");
                    int lastMessageTimeIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_time");
                    int unreadCountIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "unread_count");
                    int topIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "top");
                    int dndIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "dnd");
                    int atMeIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "at_me");
                    int atAllIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "at_all");
                    int deletedIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int updatedAtIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    ConversationEntity entity = null;
                    // moveToFirst reads at most one row. Extra rows are ignored, and an empty
                    // result leaves entity null.
                    if (cursor.moveToFirst()) {
                        String id2 = !cursor.isNull(idIndex2) ? cursor.getString(idIndex2) : null;
                        int iType2 = cursor.getInt(typeIndex2);
                        Long targetId2 = !cursor.isNull(targetIdIndex2) ? Long.valueOf(cursor.getLong(targetIdIndex2)) : null;
                        String title2 = !cursor.isNull(titleIndex2) ? cursor.getString(titleIndex2) : null;
                        String avatar2 = !cursor.isNull(avatarIndex2) ? cursor.getString(avatarIndex2) : null;
                        String lastMessage2 = !cursor.isNull(lastMessageIndex2) ? cursor.getString(lastMessageIndex2) : null;
                        int iLastMessageType2 = cursor.getInt(lastMessageTypeIndex2);
                        long lastMessageTime2 = cursor.getLong(lastMessageTimeIndex2);
                        int iUnreadCount2 = cursor.getInt(unreadCountIndex2);
                        boolean top2 = cursor.getInt(topIndex2) != 0;
                        boolean dnd2 = cursor.getInt(dndIndex2) != 0;
                        boolean atMe2 = cursor.getInt(atMeIndex2) != 0;
                        boolean atAll2 = cursor.getInt(atAllIndex2) != 0;
                        boolean deleted2 = cursor.getInt(deletedIndex2) != 0;
                        long updatedAt2 = cursor.getLong(updatedAtIndex2);
                        entity = new ConversationEntity(
                                id2, iType2, targetId2, title2, avatar2, lastMessage2,
                                iLastMessageType2, lastMessageTime2, iUnreadCount2,
                                top2, dnd2, atMe2, atAll2, deleted2, updatedAt2);
                    }
                    // The finally runs after this value is computed, so the caller still receives
                    // the entity once the cursor and query are released.
                    return entity;
                } finally {
                    cursor.close();
                    // Releasing returns the query to Room's pool, so this instance cannot run call
                    // again with it. finalize does not release it a second time for kind 1.
                    query.release();
                }
            // Reached by any kind other than 0 and 1. It returns null both for an empty result and
            // for a first column that is SQL NULL, so a caller cannot tell those cases apart. A
            // single row holding 3 gives Integer 3.
            default:
                cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Only kinds 0 and 2 release the query here, because kind 1 already did so in call. For
        // kinds 0 and 2 this returns without calling super.finalize.
        switch (this.kind) {
            case 0:
            case 2:
                this.query.release();
                return;
            default:
                break;
            }
        super.finalize();
    }
}
