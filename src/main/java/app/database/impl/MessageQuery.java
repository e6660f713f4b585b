/*
 * Runs one prepared Room query against the database held by a MessageDaoImpl and turns the result
 * rows into MessageEntity objects or a single Long. The kind value fixed at construction picks the
 * shape of the result in call(): kinds 0 to 2 build a list with one entity per row, kinds 3 to 5
 * build an entity from the first row only or return null, and any other kind reads one nullable
 * long. Every branch maps the same sixteen columns the same way, checking NULL on the nullable
 * ones so it is kept as Java null. Each branch closes its cursor in a finally block, and every
 * kind except 0 also releases the statement there; kind 0 leaves the statement to finalize().
 */
package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.obmevio.kxmysc.android.core.database.entity.MessageEntity;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A Callable whose raw return type is Object, so callers must cast the result themselves: an
 * ArrayList of MessageEntity for kinds 0 to 2, a MessageEntity or null for kinds 3 to 5, and a
 * Long or null for any other kind.
 */
public final class MessageQuery implements Callable {
    /**
     * Chooses the branch in call() and decides whether finalize() releases the statement. Kinds 0
     * through 5 each have a case, and every other int value, negative ones included, goes to the
     * default branch that reads a single Long.
     */
    public final int kind;
    /**
     * Only the DAO's database is used, as the database the query runs against.
     */
    public final MessageDaoImpl dao;
    /**
     * The prepared statement with its arguments already bound. Ownership passes to this object:
     * call() releases it for every kind except 0, and finalize() releases it for kind 0, so the
     * creator must not release it as well.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three values without any checks; a null dao or query only fails later, with a
     * NullPointerException when call() first reads dao.database or passes the query on.
     */
    public MessageQuery(MessageDaoImpl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    /**
     * Holds the single-row mapping that call() uses for kind 5, and gives the same result as the
     * inline code of kinds 3 and 4. It returns null when the query yields no rows, and reads only
     * the first row when there are several, ignoring the rest. The statement is released before
     * return, so this should run once per MessageQuery instance.
     */
    private final Object readFirstMessage() {
        RoomDatabase db = this.dao.database;
        RoomSQLiteQuery statement = this.query;
        // Passing false as maybeCopy hands back the database cursor directly instead of a copy
        // held in memory, and null means the query cannot be cancelled from outside.
        Cursor cursor = DBUtil.query(db, statement, false, null);
        Object result;
        try {
            // Every column index is looked up by name before any row is read; if the query does
            // not select a column, getColumnIndexOrThrow throws and the finally block below still
            // closes the cursor and releases the statement.
            int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_id");
            int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
            int clientMsgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_msg_id");
            int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
            int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
            int receiveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receive_id");
            int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
            int rawJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raw_json");
            int contentPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_preview");
            int sendTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "send_time");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int receiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt");
            int receiptOkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt_ok");
            int readedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readed_count");
            // Stays null when the cursor is empty, which is how callers learn that no row matched.
            result = null;
            if (cursor.moveToFirst()) {
                // local_id, message_type, status, send_time and created_at are read with no NULL
                // check, so they are treated as required; a NULL stored in one of them would not
                // come back as null.
                long localId = cursor.getLong(localIdIndex);
                // The isNull test must come before getLong, because the cursor reports a NULL
                // column as 0; without it, a message with no server_id would look as if it had
                // server id 0.
                Long serverId = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                String clientMsgId = cursor.isNull(clientMsgIdIndex) ? null : cursor.getString(clientMsgIdIndex);
                String conversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
                int messageType = cursor.getInt(messageTypeIndex);
                int status = cursor.getInt(statusIndex);
                Long senderId = cursor.isNull(senderIdIndex) ? null : Long.valueOf(cursor.getLong(senderIdIndex));
                Long receiveId = cursor.isNull(receiveIdIndex) ? null : Long.valueOf(cursor.getLong(receiveIdIndex));
                Long groupId = cursor.isNull(groupIdIndex) ? null : Long.valueOf(cursor.getLong(groupIdIndex));
                String rawJson = cursor.isNull(rawJsonIndex) ? null : cursor.getString(rawJsonIndex);
                String contentPreview = cursor.isNull(contentPreviewIndex) ? null : cursor.getString(contentPreviewIndex);
                long sendTime = cursor.getLong(sendTimeIndex);
                long createdAt = cursor.getLong(createdAtIndex);
                Integer receiptValue = cursor.isNull(receiptIndex) ? null : Integer.valueOf(cursor.getInt(receiptIndex));
                // Turns the stored integer into a three-state flag: NULL gives null, 0 gives
                // false, and any other value, for example 1 or 2, gives true.
                Boolean receipt = receiptValue == null ? null : Boolean.valueOf(receiptValue.intValue() != 0);
                Integer receiptOkValue = cursor.isNull(receiptOkIndex) ? null : Integer.valueOf(cursor.getInt(receiptOkIndex));
                Boolean receiptOk = receiptOkValue == null ? null : Boolean.valueOf(receiptOkValue.intValue() != 0);
                // readed_count keeps NULL apart from zero, so an unset count (null) and a count of
                // 0 stay distinct for callers.
                Integer readedCount = cursor.isNull(readedCountIndex) ? null : Integer.valueOf(cursor.getInt(readedCountIndex));
                // The constructor takes its arguments by position, so their order here must follow
                // the MessageEntity parameter list; swapping two values of the same type, such as
                // senderId and receiveId, would still compile.
                result = new MessageEntity(localId, serverId, clientMsgId, conversationId, messageType, status, senderId,
                        receiveId, groupId, rawJson, contentPreview, sendTime, createdAt, receipt, receiptOk, readedCount);
            }
        } finally {
            // The cursor is closed before the statement is released, and both steps run even when
            // mapping throws, so neither is leaked on error.
            cursor.close();
            statement.release();
        }
        return result;
    }

    @Override
    public final Object call() {
        // Each case opens its own cursor and returns from within its block, so no case falls
        // through into the next one.
        switch (this.kind) {
            // Kind 0 returns every row as a list, like kinds 1 and 2, but leaves the statement
            // bound and unreleased when it returns.
            case 0:
                {
                    // The statement of this kind is released in finalize().
                    Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                    ArrayList list;
                    try {
                        int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_id");
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
                        int clientMsgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_msg_id");
                        int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
                        int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
                        int receiveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receive_id");
                        int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                        int rawJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raw_json");
                        int contentPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_preview");
                        int sendTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "send_time");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int receiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt");
                        int receiptOkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt_ok");
                        int readedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readed_count");
                        // The list is sized from the row count up front; an empty result gives an
                        // empty list, never null.
                        list = new ArrayList<>(cursor.getCount());
                        // A fresh cursor sits before the first row, so moveToNext visits each row
                        // exactly once, in the order the SQL returns them, and stops after the
                        // last.
                        while (cursor.moveToNext()) {
                            long localId = cursor.getLong(localIdIndex);
                            Long serverId = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            String clientMsgId = cursor.isNull(clientMsgIdIndex) ? null : cursor.getString(clientMsgIdIndex);
                            String conversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
                            int messageType = cursor.getInt(messageTypeIndex);
                            int status = cursor.getInt(statusIndex);
                            Long senderId = cursor.isNull(senderIdIndex) ? null : Long.valueOf(cursor.getLong(senderIdIndex));
                            Long receiveId = cursor.isNull(receiveIdIndex) ? null : Long.valueOf(cursor.getLong(receiveIdIndex));
                            Long groupId = cursor.isNull(groupIdIndex) ? null : Long.valueOf(cursor.getLong(groupIdIndex));
                            String rawJson = cursor.isNull(rawJsonIndex) ? null : cursor.getString(rawJsonIndex);
                            String contentPreview = cursor.isNull(contentPreviewIndex) ? null : cursor.getString(contentPreviewIndex);
                            long sendTime = cursor.getLong(sendTimeIndex);
                            long createdAt = cursor.getLong(createdAtIndex);
                            // Same NULL-aware mapping as in the single-row path: a receipt of 0
                            // becomes false, 1 becomes true, and NULL stays null.
                            Integer receiptValue = cursor.isNull(receiptIndex) ? null : Integer.valueOf(cursor.getInt(receiptIndex));
                            Boolean receipt = receiptValue == null ? null : Boolean.valueOf(receiptValue.intValue() != 0);
                            Integer receiptOkValue = cursor.isNull(receiptOkIndex) ? null : Integer.valueOf(cursor.getInt(receiptOkIndex));
                            Boolean receiptOk = receiptOkValue == null ? null : Boolean.valueOf(receiptOkValue.intValue() != 0);
                            Integer readedCount = cursor.isNull(readedCountIndex) ? null : Integer.valueOf(cursor.getInt(readedCountIndex));
                            list.add(new MessageEntity(localId, serverId, clientMsgId, conversationId, messageType, status,
                                    senderId, receiveId, groupId, rawJson, contentPreview, sendTime, createdAt, receipt,
                                    receiptOk, readedCount));
                        }
                    } finally {
                        // Only the cursor is closed here; in this branch the statement stays open.
                        cursor.close();
                    }
                    return list;
                }
            // Kind 1 builds the same list as kind 0 but releases the statement in its finally
            // block, which hands the statement back to Room's pool, so an instance of this kind
            // serves one run.
            case 1:
                {
                    RoomDatabase db = this.dao.database;
                    RoomSQLiteQuery statement = this.query;
                    Cursor cursor = DBUtil.query(db, statement, false, null);
                    ArrayList list;
                    try {
                        int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_id");
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
                        int clientMsgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_msg_id");
                        int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
                        int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
                        int receiveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receive_id");
                        int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                        int rawJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raw_json");
                        int contentPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_preview");
                        int sendTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "send_time");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int receiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt");
                        int receiptOkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt_ok");
                        int readedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readed_count");
                        // Capacity equals the row count, so for three matching rows the list is
                        // sized for three and gains exactly three entities.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long localId = cursor.getLong(localIdIndex);
                            Long serverId = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            String clientMsgId = cursor.isNull(clientMsgIdIndex) ? null : cursor.getString(clientMsgIdIndex);
                            String conversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
                            int messageType = cursor.getInt(messageTypeIndex);
                            int status = cursor.getInt(statusIndex);
                            Long senderId = cursor.isNull(senderIdIndex) ? null : Long.valueOf(cursor.getLong(senderIdIndex));
                            Long receiveId = cursor.isNull(receiveIdIndex) ? null : Long.valueOf(cursor.getLong(receiveIdIndex));
                            Long groupId = cursor.isNull(groupIdIndex) ? null : Long.valueOf(cursor.getLong(groupIdIndex));
                            String rawJson = cursor.isNull(rawJsonIndex) ? null : cursor.getString(rawJsonIndex);
                            String contentPreview = cursor.isNull(contentPreviewIndex) ? null : cursor.getString(contentPreviewIndex);
                            long sendTime = cursor.getLong(sendTimeIndex);
                            long createdAt = cursor.getLong(createdAtIndex);
                            Integer receiptValue = cursor.isNull(receiptIndex) ? null : Integer.valueOf(cursor.getInt(receiptIndex));
                            Boolean receipt = receiptValue == null ? null : Boolean.valueOf(receiptValue.intValue() != 0);
                            Integer receiptOkValue = cursor.isNull(receiptOkIndex) ? null : Integer.valueOf(cursor.getInt(receiptOkIndex));
                            Boolean receiptOk = receiptOkValue == null ? null : Boolean.valueOf(receiptOkValue.intValue() != 0);
                            Integer readedCount = cursor.isNull(readedCountIndex) ? null : Integer.valueOf(cursor.getInt(readedCountIndex));
                            // Entities are appended in cursor order, so any ORDER BY in the query
                            // decides the order of the returned list.
                            list.add(new MessageEntity(localId, serverId, clientMsgId, conversationId, messageType, status,
                                    senderId, receiveId, groupId, rawJson, contentPreview, sendTime, createdAt, receipt,
                                    receiptOk, readedCount));
                        }
                    } finally {
                        // Cursor first, then statement, the same order as in readFirstMessage,
                        // applied on both normal return and exception.
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            // Kind 2 uses the same list mapping and release steps as kind 1; the two differ only
            // in the query the caller supplies.
            case 2:
                {
                    RoomDatabase db = this.dao.database;
                    RoomSQLiteQuery statement = this.query;
                    Cursor cursor = DBUtil.query(db, statement, false, null);
                    ArrayList list;
                    try {
                        int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_id");
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
                        int clientMsgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_msg_id");
                        int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
                        int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
                        int receiveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receive_id");
                        int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                        int rawJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raw_json");
                        int contentPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_preview");
                        int sendTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "send_time");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int receiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt");
                        int receiptOkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt_ok");
                        int readedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readed_count");
                        // With zero rows the loop body never runs and the caller gets an empty
                        // list.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long localId = cursor.getLong(localIdIndex);
                            Long serverId = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            String clientMsgId = cursor.isNull(clientMsgIdIndex) ? null : cursor.getString(clientMsgIdIndex);
                            String conversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
                            int messageType = cursor.getInt(messageTypeIndex);
                            int status = cursor.getInt(statusIndex);
                            Long senderId = cursor.isNull(senderIdIndex) ? null : Long.valueOf(cursor.getLong(senderIdIndex));
                            Long receiveId = cursor.isNull(receiveIdIndex) ? null : Long.valueOf(cursor.getLong(receiveIdIndex));
                            Long groupId = cursor.isNull(groupIdIndex) ? null : Long.valueOf(cursor.getLong(groupIdIndex));
                            String rawJson = cursor.isNull(rawJsonIndex) ? null : cursor.getString(rawJsonIndex);
                            String contentPreview = cursor.isNull(contentPreviewIndex) ? null : cursor.getString(contentPreviewIndex);
                            long sendTime = cursor.getLong(sendTimeIndex);
                            long createdAt = cursor.getLong(createdAtIndex);
                            Integer receiptValue = cursor.isNull(receiptIndex) ? null : Integer.valueOf(cursor.getInt(receiptIndex));
                            Boolean receipt = receiptValue == null ? null : Boolean.valueOf(receiptValue.intValue() != 0);
                            Integer receiptOkValue = cursor.isNull(receiptOkIndex) ? null : Integer.valueOf(cursor.getInt(receiptOkIndex));
                            Boolean receiptOk = receiptOkValue == null ? null : Boolean.valueOf(receiptOkValue.intValue() != 0);
                            Integer readedCount = cursor.isNull(readedCountIndex) ? null : Integer.valueOf(cursor.getInt(readedCountIndex));
                            list.add(new MessageEntity(localId, serverId, clientMsgId, conversationId, messageType, status,
                                    senderId, receiveId, groupId, rawJson, contentPreview, sendTime, createdAt, receipt,
                                    receiptOk, readedCount));
                        }
                    } finally {
                        cursor.close();
                        statement.release();
                    }
                    return list;
                }
            // Kind 3 maps the first row only, in the same way readFirstMessage does, and returns
            // null when no row matches.
            case 3:
                {
                    RoomDatabase db = this.dao.database;
                    RoomSQLiteQuery statement = this.query;
                    Cursor cursor = DBUtil.query(db, statement, false, null);
                    Object result;
                    try {
                        int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_id");
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
                        int clientMsgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_msg_id");
                        int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
                        int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
                        int receiveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receive_id");
                        int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                        int rawJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raw_json");
                        int contentPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_preview");
                        int sendTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "send_time");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int receiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt");
                        int receiptOkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt_ok");
                        int readedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readed_count");
                        // Remains null unless moveToFirst succeeds, so an empty cursor yields
                        // null, not an exception.
                        result = null;
                        // moveToFirst is false only for an empty result; when there are several
                        // rows, every row after the first is ignored.
                        if (cursor.moveToFirst()) {
                            long localId = cursor.getLong(localIdIndex);
                            Long serverId = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            String clientMsgId = cursor.isNull(clientMsgIdIndex) ? null : cursor.getString(clientMsgIdIndex);
                            String conversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
                            int messageType = cursor.getInt(messageTypeIndex);
                            int status = cursor.getInt(statusIndex);
                            Long senderId = cursor.isNull(senderIdIndex) ? null : Long.valueOf(cursor.getLong(senderIdIndex));
                            Long receiveId = cursor.isNull(receiveIdIndex) ? null : Long.valueOf(cursor.getLong(receiveIdIndex));
                            Long groupId = cursor.isNull(groupIdIndex) ? null : Long.valueOf(cursor.getLong(groupIdIndex));
                            String rawJson = cursor.isNull(rawJsonIndex) ? null : cursor.getString(rawJsonIndex);
                            String contentPreview = cursor.isNull(contentPreviewIndex) ? null : cursor.getString(contentPreviewIndex);
                            long sendTime = cursor.getLong(sendTimeIndex);
                            long createdAt = cursor.getLong(createdAtIndex);
                            Integer receiptValue = cursor.isNull(receiptIndex) ? null : Integer.valueOf(cursor.getInt(receiptIndex));
                            Boolean receipt = receiptValue == null ? null : Boolean.valueOf(receiptValue.intValue() != 0);
                            Integer receiptOkValue = cursor.isNull(receiptOkIndex) ? null : Integer.valueOf(cursor.getInt(receiptOkIndex));
                            Boolean receiptOk = receiptOkValue == null ? null : Boolean.valueOf(receiptOkValue.intValue() != 0);
                            Integer readedCount = cursor.isNull(readedCountIndex) ? null : Integer.valueOf(cursor.getInt(readedCountIndex));
                            result = new MessageEntity(localId, serverId, clientMsgId, conversationId, messageType, status,
                                    senderId, receiveId, groupId, rawJson, contentPreview, sendTime, createdAt, receipt,
                                    receiptOk, readedCount);
                        }
                    } finally {
                        // Both resources are freed before the result is returned, so the
                        // MessageEntity returned holds no reference to the cursor.
                        cursor.close();
                        statement.release();
                    }
                    return result;
                }
            // Kind 4 repeats the single-row mapping of kind 3; it gives the same result for the
            // same query.
            case 4:
                {
                    RoomDatabase db = this.dao.database;
                    RoomSQLiteQuery statement = this.query;
                    Cursor cursor = DBUtil.query(db, statement, false, null);
                    Object result;
                    try {
                        int localIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_id");
                        int serverIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "server_id");
                        int clientMsgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "client_msg_id");
                        int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversation_id");
                        int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int senderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
                        int receiveIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receive_id");
                        int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                        int rawJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "raw_json");
                        int contentPreviewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_preview");
                        int sendTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "send_time");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                        int receiptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt");
                        int receiptOkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receipt_ok");
                        int readedCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readed_count");
                        // Stays null when no row matches.
                        result = null;
                        if (cursor.moveToFirst()) {
                            long localId = cursor.getLong(localIdIndex);
                            Long serverId = cursor.isNull(serverIdIndex) ? null : Long.valueOf(cursor.getLong(serverIdIndex));
                            String clientMsgId = cursor.isNull(clientMsgIdIndex) ? null : cursor.getString(clientMsgIdIndex);
                            String conversationId = cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex);
                            int messageType = cursor.getInt(messageTypeIndex);
                            int status = cursor.getInt(statusIndex);
                            Long senderId = cursor.isNull(senderIdIndex) ? null : Long.valueOf(cursor.getLong(senderIdIndex));
                            Long receiveId = cursor.isNull(receiveIdIndex) ? null : Long.valueOf(cursor.getLong(receiveIdIndex));
                            Long groupId = cursor.isNull(groupIdIndex) ? null : Long.valueOf(cursor.getLong(groupIdIndex));
                            String rawJson = cursor.isNull(rawJsonIndex) ? null : cursor.getString(rawJsonIndex);
                            String contentPreview = cursor.isNull(contentPreviewIndex) ? null : cursor.getString(contentPreviewIndex);
                            long sendTime = cursor.getLong(sendTimeIndex);
                            long createdAt = cursor.getLong(createdAtIndex);
                            Integer receiptValue = cursor.isNull(receiptIndex) ? null : Integer.valueOf(cursor.getInt(receiptIndex));
                            Boolean receipt = receiptValue == null ? null : Boolean.valueOf(receiptValue.intValue() != 0);
                            Integer receiptOkValue = cursor.isNull(receiptOkIndex) ? null : Integer.valueOf(cursor.getInt(receiptOkIndex));
                            Boolean receiptOk = receiptOkValue == null ? null : Boolean.valueOf(receiptOkValue.intValue() != 0);
                            Integer readedCount = cursor.isNull(readedCountIndex) ? null : Integer.valueOf(cursor.getInt(readedCountIndex));
                            result = new MessageEntity(localId, serverId, clientMsgId, conversationId, messageType, status,
                                    senderId, receiveId, groupId, rawJson, contentPreview, sendTime, createdAt, receipt,
                                    receiptOk, readedCount);
                        }
                    } finally {
                        // Release happens even when mapping throws, for example when a required
                        // column is missing.
                        cursor.close();
                        statement.release();
                    }
                    return result;
                }
            // Kind 5 hands off to readFirstMessage, which does the same single-row mapping and
            // releases the statement itself.
            case 5:
                return this.readFirstMessage();
            // Any kind other than 0 to 5, including negative values, falls here.
            default:
                {
                    // Reads a single nullable long from the first column of the first row.
                    RoomDatabase db = this.dao.database;
                    RoomSQLiteQuery statement = this.query;
                    Cursor cursor = DBUtil.query(db, statement, false, null);
                    try {
                        // Reads by position, not by column name, so the value must be the first
                        // selected column. No rows gives null, a NULL first column gives null, and
                        // a stored 42 gives Long 42; getLong is only reached after both checks
                        // pass.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                    } finally {
                        // The finally runs after the return value is computed, so the cursor is
                        // closed and the statement released before the Long reaches the caller.
                        cursor.close();
                        statement.release();
                    }
                }
        }
    }

    /**
     * Runs only when the garbage collector reclaims this object, which may be late or never, so
     * the kind 0 statement stays unreleased until then.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                // Kind 0 releases its statement here and returns without calling super.finalize();
                // for every other kind, call() has already released it.
                this.query.release();
                return;
            default:
                // Other kinds defer to the inherited finalize, since their statement is released
                // at the end of call().
                super.finalize();
                return;
        }
    }
}
