package app.database.impl;

import app.chat.ChannelCreateContinuation;
import app.chat.ContactSyncContinuation;
import app.chat.ConversationCreateContinuation;
import app.chat.GroupSyncContinuation;
import app.chat.MessageDetailContinuation;
import app.chat.MessageEntityContinuation;
import app.chat.PageLoadContinuation;
import app.chat.PollSubmitContinuation;
import app.chat.SessionCloseContinuation;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import Y3.e_2;

import a4.c_2;

import com.obmevio.kxmysc.android.core.database.dao.MessageDao;
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the message table. Writes go through CoroutinesRoom.c, one-shot reads through
 * CoroutinesRoom.b with a fresh CancellationSignal, and observeMessages through CoroutinesRoom.a.
 * Several task constructors take their arguments in a different order from the interface method,
 * so match arguments by the constructor's positions, not by the parameter names here.
 */
public final class MessageDaoImpl implements MessageDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public MessageDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The integer given to EntityInsertAdapter and to each WriteStatements is all that tells
        // these instances apart. Keep each number paired with its field, because callers reach the
        // statements only through the fields.
        this.insertAdapter = new EntityInsertAdapter(__db, 4);
        this.updateStatusStatement = new WriteStatements(__db, 22);
        this.deleteByLocalIdStatement = new WriteStatements(__db, 23);
        this.deleteByConversationStatement = new WriteStatements(__db, 24);
        this.updateServerIdStatement = new WriteStatements(__db, 25);
        this.updateDeletedStatement = new WriteStatements(__db, 26);
        this.updateReadStatement = new WriteStatements(__db, 27);
        this.updateTimeStatement = new WriteStatements(__db, 28);
        this.markReadStatement = new WriteStatements(__db, 29);
        // deleteAll runs deleteOldStatement. It passes kind 4 to DaoWriteCallable, whose
        // fallthrough branch executes this statement with no arguments bound.
        this.deleteOldStatement = new WriteStatements(__db, 15);
        this.updateAtStatement = new WriteStatements(__db, 16);
        this.updateLocalStatement = new WriteStatements(__db, 17);
        this.updateContentStatement = new WriteStatements(__db, 18);
        this.updateRecallStatement = new WriteStatements(__db, 19);
        this.updateSendStatement = new WriteStatements(__db, 20);
        this.deleteAllStatement = new WriteStatements(__db, 21);
    }


    @Override
    public Object insertMessage(final String text, final Long id, final int number, final String text2, final long value, final Boolean flag, final Boolean flag2, final Integer optionalNumber, MessageSendContinuation continuation) {
        // InsertFlaggedRecordTask takes text last, after optionalNumber, not first as this method
        // does.
        return CoroutinesRoom.c(this.database, new InsertFlaggedRecordTask(this, id, number, text2, value, flag, flag2, optionalNumber, text), continuation);
    }

    @Override
    public Object deleteAll(e_2 continuation) {
        // Kind 4 reaches DaoWriteCallable's fallthrough branch, which casts its owner to
        // MessageDaoImpl.
        return CoroutinesRoom.c(this.database, new DaoWriteCallable(this, 4), continuation);
    }

    @Override
    public Object updateContent(long value, long value2, String text, MessageUpdateContinuation continuation) {
        return CoroutinesRoom.c(this.database, new UpdateSendTimeCallable(this, value, value2, text), continuation);
    }


    public final WriteStatements updateStatusStatement;


    public final WriteStatements deleteByLocalIdStatement;


    public final WriteStatements deleteByConversationStatement;


    public final WriteStatements updateServerIdStatement;


    public final WriteStatements updateDeletedStatement;


    public final WriteStatements updateReadStatement;


    public final WriteStatements updateTimeStatement;


    public final WriteStatements markReadStatement;


    public final WriteStatements deleteOldStatement;


    public final WriteStatements updateAtStatement;


    public final WriteStatements updateLocalStatement;


    public final WriteStatements updateContentStatement;


    public final WriteStatements updateRecallStatement;


    public final WriteStatements updateSendStatement;


    public final WriteStatements deleteAllStatement;

    @Override
    public Object updateStatus(final String conversationPattern, final ContactSyncContinuation continuation) {
        // The argument is a LIKE pattern, so % in it matches any run of characters and _ matches
        // any single character. MAX over no matching rows still yields one row, holding NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(1, "SELECT MAX(server_id) FROM message WHERE conversation_id LIKE ?");
        query.bindString(1, conversationPattern);
        return CoroutinesRoom.b(this.database, new CancellationSignal(), new MessageQuery(this, query, 6), continuation);
    }

    @Override
    public Object replaceMessage(long value, long value2, int number, String text, long value3, String text2, Boolean flag, Integer optionalNumber, MessageUpdateContinuation continuation) {
        // MessageUpdateTask receives value last, after optionalNumber.
        return CoroutinesRoom.c(this.database, new MessageUpdateTask(this, value2, number, text, value3, text2, flag, optionalNumber, value), continuation);
    }

    @Override
    public Flow observeMessages(int limit, String conversationId) {
        // This always returns the newest page, because OFFSET is fixed at 0. local_id DESC breaks
        // ties between equal send_time values, so the order is total. A null conversationId binds
        // NULL, and conversation_id=NULL is never true, so no rows come back. In SQLite a negative
        // limit means no upper bound, and a limit of zero gives an empty page.
        final RoomSQLiteQuery query = RoomSQLiteQuery.b0(3, "\n        SELECT * FROM message\n        WHERE conversation_id=?\n        ORDER BY send_time DESC, local_id DESC\n        LIMIT ? OFFSET ?\n        ");
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        query.bindLong(2, ((long)limit));
        query.bindLong(3, 0L);
        // The table list names what the Flow observes. A query that also reads other tables would
        // need those tables added here.
        return CoroutinesRoom.a(this.database, new String[]{"message"}, new MessageQuery(this, query, 0));
    }

    @Override
    public Object updateMessageFields(String text, long value, long value2, int number, String text2, long value3, String text3, Boolean flag, Integer optionalNumber, ConversationCreateContinuation continuation) {
        return S0.c_2.l0(this.database, new MessageUpdateAction(this, text, value, value2, number, text2, value3, text3, flag, optionalNumber), continuation);
    }

    @Override
    public Object updateRecallState(String conversationId, long sendTime, long localId, int limit, GroupSyncContinuation continuation) {
        // Keyset page of rows strictly after the cursor (sendTime, localId), in the same
        // descending order. With cursor (1000, 7), a row at send_time 999 qualifies whatever its
        // local_id. A row at send_time 1000 qualifies only with local_id 6 or lower, and (1000, 7)
        // itself is excluded, so pages neither repeat nor skip rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(5, "\n        SELECT * FROM message\n        WHERE conversation_id=?\n          AND (send_time < ?\n               OR (send_time = ? AND local_id < ?))\n        ORDER BY send_time DESC, local_id DESC\n        LIMIT ?\n        ");
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        // sendTime is bound twice: once for the strict comparison and once for the tie check.
        query.bindLong(2, sendTime);
        query.bindLong(3, sendTime);
        query.bindLong(4, localId);
        query.bindLong(5, ((long)limit));
        return CoroutinesRoom.b(this.database, new CancellationSignal(), new MessageQuery(this, query, 2), continuation);
    }

    @Override
    public Object deleteBefore(String conversationId, long serverId, ChannelCreateContinuation continuation) {
        // If several rows share this conversation_id and server_id, LIMIT 1 returns just one of
        // them. There is no ORDER BY to say which.
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(2, "\n        SELECT * FROM message\n        WHERE conversation_id=? AND server_id=?\n        LIMIT 1\n        ");
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        query.bindLong(2, serverId);
        return CoroutinesRoom.b(this.database, new CancellationSignal(), new MessageQuery(this, query, 4), continuation);
    }

    @Override
    public Object deleteByConversation(String conversationId, MessageEntityContinuation continuation) {
        // Returns the latest message of the conversation under the same ordering as the paged
        // queries, or nothing when the conversation has no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(1, "\n        SELECT * FROM message\n        WHERE conversation_id=?\n        ORDER BY send_time DESC, local_id DESC\n        LIMIT 1\n        ");
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        return CoroutinesRoom.b(this.database, new CancellationSignal(), new MessageQuery(this, query, 5), continuation);
    }

    @Override
    public Object markRead(String text, long value, int number, int number2, String text2, ChannelCreateContinuation continuation) {
        return CoroutinesRoom.c(this.database, new InsertLabelledTask(this, number, number2, text2, value, text), continuation);
    }

    @Override
    public Object updateReaction(String text, long value, String text2, MessageSendContinuation continuation) {
        return CoroutinesRoom.c(this.database, new QueryRowIdByKeyTask(this, value, text2, text), continuation);
    }

    @Override
    public Object updateSendState(String text, String text2, Long id, int number, String text3, long value, Boolean flag, Boolean flag2, Integer optionalNumber, PollSubmitContinuation continuation) {
        return S0.c_2.l0(this.database, new MessageInsertAction(this, text, text2, id, number, text3, value, flag, flag2, optionalNumber), continuation);
    }

    @Override
    public Object getById(long value, int number, c_2 continuation) {
        // MessageTransactionTask is built with (number, value) here and with value alone in
        // findLatest.
        return CoroutinesRoom.c(this.database, new MessageTransactionTask(this, number, value), continuation);
    }

    @Override
    public Object deleteById(long localId, c_2 continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(1, "SELECT * FROM message WHERE local_id=? LIMIT 1");
        query.bindLong(1, localId);
        return CoroutinesRoom.b(this.database, new CancellationSignal(), new MessageQuery(this, query, 3), continuation);
    }

    @Override
    public Object updateReadFlags(String text, long value, Integer optionalNumber, Boolean flag, c_2 continuation) {
        return CoroutinesRoom.c(this.database, new InsertCountedRecordTask(this, optionalNumber, flag, value, text), continuation);
    }

    @Override
    public Object findByConversation(String text, final e_2 continuation) {
        return CoroutinesRoom.c(this.database, new MultiTaskCallable(5, this, text), continuation);
    }

    @Override
    public Object countUnread(String text, long value, int number, int number2, int number3, SessionCloseContinuation continuation) {
        return CoroutinesRoom.c(this.database, new InsertSizedRecordTask(this, number3, text, value, number, number2), continuation);
    }

    @Override
    public Object loadPage(long value, int number, int number2, PageLoadContinuation continuation) {
        return CoroutinesRoom.c(this.database, new ConstantTextUpdateTask(this, number, number2, value), continuation);
    }

    @Override
    public Object findLatest(long value, e_2 continuation) {
        return CoroutinesRoom.c(this.database, new MessageTransactionTask(this, value), continuation);
    }

    @Override
    public Object getAll(e_2 continuation) {
        return CoroutinesRoom.c(this.database, new DeleteOldRowsTask(this), continuation);
    }

    @Override
    public Object findByType(String conversationId, int limit, e_2 continuation) {
        // Same SQL as observeMessages, but run once instead of observed.
        RoomSQLiteQuery query = RoomSQLiteQuery.b0(3, "\n        SELECT * FROM message\n        WHERE conversation_id=?\n        ORDER BY send_time DESC, local_id DESC\n        LIMIT ? OFFSET ?\n        ");
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        query.bindLong(2, limit);
        query.bindLong(3, 0);
        return CoroutinesRoom.b(this.database, new CancellationSignal(), new MessageQuery(this, query, 1), continuation);
    }

    @Override
    public Object updateFromServer(long value, String text, String text2, int number, long value2, c_2 continuation) {
        return CoroutinesRoom.c(this.database, new UpdateRecordTask(this, text, text2, number, value2, value), continuation);
    }

    @Override
    public Object upsert(MessageEntity messageEntity, c_2 continuation) {
        return CoroutinesRoom.c(database, new MultiTaskCallable(4, this, messageEntity), continuation);
    }

    @Override
    public Object deleteExpired(long value, MessageDetailContinuation continuation) {
        return CoroutinesRoom.c(database, new LongParamCallable(this, value, 1), continuation);
    }
}
