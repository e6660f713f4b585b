/*
 * Turns each MessageDao call into a Room task. Reads bind a RoomSQLiteQuery here and pass it to
 * MessageQuery with its own kind. Writes build a task object that relies on the statements created
 * in the constructor. Two multi-step updates run inside withTransaction. The statements and insert
 * adapter are built once per instance from one RoomDatabase and shared by every call. Write calls
 * pass true to CoroutinesRoom.execute and reads pass false, so there only writes are wrapped in a
 * transaction.
 */
package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.obmevio.kxmysc.android.core.database.dao.MessageDao;
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the message table. Writes go through CoroutinesRoom.execute, one-shot reads through
 * CoroutinesRoom.execute with a fresh CancellationSignal, and observeLatest through
 * CoroutinesRoom.createFlow.
 * Several task constructors take their arguments in a different order from the interface method,
 * so match arguments by the constructor's positions, not by the parameter names here.
 */
public final class MessageDaoImpl implements MessageDao {
    /**
     * Every task and query on this DAO runs against this database.
     */
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    /**
     * Each WriteStatements gets its own number from 15 through 29, one per field. The numbers do
     * not follow field order, so match a field to its number here.
     */
    public MessageDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertAdapter(__db, 4);
        this.updateStatusStatement = new WriteStatements(__db, 22);
        this.updateFromServerByLocalIdStatement = new WriteStatements(__db, 23);
        this.deleteDuplicatesExceptLocalIdStatement = new WriteStatements(__db, 24);
        this.updateContentAndStatusStatement = new WriteStatements(__db, 25);
        this.updateToRecallTipStatement = new WriteStatements(__db, 26);
        this.updateRecallStateStatement = new WriteStatements(__db, 27);
        this.updateFromServerStatement = new WriteStatements(__db, 28);
        this.deleteDuplicatesExceptClientMsgIdStatement = new WriteStatements(__db, 29);
        // deleteAll runs deleteAllStatement. It passes kind 4 to DaoWriteCallable, whose
        // fallthrough branch executes this statement with no arguments bound.
        this.deleteAllStatement = new WriteStatements(__db, 15);
        this.updateReadStateStatement = new WriteStatements(__db, 20);
        this.updateStatusBySenderStatement = new WriteStatements(__db, 21);
        this.deleteOlderThanStatement = new WriteStatements(__db, 16);
        this.deleteOldestStatement = new WriteStatements(__db, 17);
        this.deleteByConversationIdStatement = new WriteStatements(__db, 18);
        this.deleteByLocalIdStatement = new WriteStatements(__db, 19);
    }


    @Override
    public Object updateFromServer(final String text, final Long id, final int number, final String text2, final long value, final Boolean flag, final Boolean flag2, final Integer optionalNumber, Continuation<? super Integer> continuation) {
        // UpdateFromServerTask takes text last, after optionalNumber, not first as this method
        // does.
        return CoroutinesRoom.execute(this.database, true, new UpdateFromServerTask(this, id, number, text2, value, flag, flag2, optionalNumber, text), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DaoWriteCallable(this, 4), continuation);
    }

    @Override
    public Object deleteDuplicatesExceptLocalId(long value, long value2, String text, Continuation<? super Unit> continuation) {
        // This task takes its arguments in the same order as the method.
        return CoroutinesRoom.execute(this.database, true, new DeleteDuplicatesExceptLocalIdCallable(this, value, value2, text), continuation);
    }


    public final WriteStatements updateStatusStatement;


    public final WriteStatements updateFromServerByLocalIdStatement;


    public final WriteStatements deleteDuplicatesExceptLocalIdStatement;


    public final WriteStatements updateContentAndStatusStatement;


    public final WriteStatements updateToRecallTipStatement;


    public final WriteStatements updateRecallStateStatement;


    public final WriteStatements updateFromServerStatement;


    public final WriteStatements deleteDuplicatesExceptClientMsgIdStatement;


    public final WriteStatements deleteAllStatement;


    public final WriteStatements updateReadStateStatement;


    public final WriteStatements updateStatusBySenderStatement;


    public final WriteStatements deleteOlderThanStatement;


    public final WriteStatements deleteOldestStatement;


    public final WriteStatements deleteByConversationIdStatement;


    public final WriteStatements deleteByLocalIdStatement;

    @Override
    public Object getMaxServerId(final String conversationPattern, final Continuation<? super Long> continuation) {
        // The pattern is matched with LIKE, so % and _ in it act as wildcards. MAX over no
        // matching rows yields NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(server_id) FROM message WHERE conversation_id LIKE ?", 1);
        query.bindString(1, conversationPattern);
        // Kind 6 handles this single-value result. Each read in this class uses a different
        // MessageQuery kind from 0 to 6.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MessageQuery(this, query, 6), continuation);
    }

    @Override
    public Object updateByMessageId(long value, long value2, int number, String text, long value3, String text2, Boolean flag, Integer optionalNumber, Continuation<? super Integer> continuation) {
        // value, the first argument, moves to the last position of MessageUpdateTask; the other
        // arguments keep their order.
        return CoroutinesRoom.execute(this.database, true, new MessageUpdateTask(this, value2, number, text, value3, text2, flag, optionalNumber, value), continuation);
    }

    @Override
    public Flow observeLatest(int limit, String conversationId) {
        // Parameters are 1 conversation id, 2 limit and 3 an offset fixed at 0. Ordering by
        // send_time and then local_id keeps rows with equal send times in a stable order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM message\n        WHERE conversation_id=?\n        ORDER BY send_time DESC, local_id DESC\n        LIMIT ? OFFSET ?\n        ", 3);
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        // A negative limit is passed through unchanged, and SQLite treats a negative LIMIT as no
        // limit.
        query.bindLong(2, ((long)limit));
        query.bindLong(3, 0L);
        // createFlow reruns the query whenever Room sees the message table change, so every
        // emission reuses this same bound query.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"message"}, new MessageQuery(this, query, 0));
    }

    @Override
    public Object updateMessageFields(String text, long value, long value2, int number, String text2, long value3, String text3, Boolean flag, Integer optionalNumber, Continuation<? super Integer> continuation) {
        // withTransaction runs everything MessageUpdateAction does in one transaction, so it
        // commits or fails as a whole.
        return RoomDatabaseKt.withTransaction(this.database, new MessageUpdateAction(this, text, value, value2, number, text2, value3, text3, flag, optionalNumber), continuation);
    }

    @Override
    public Object loadPage(String conversationId, long sendTime, long localId, int limit, Continuation<? super List<MessageEntity>> continuation) {
        // Keyset page, returning rows that come after the position (sendTime, localId) in
        // descending order. With sendTime 100 and localId 5 it returns rows whose send_time is
        // below 100, plus rows at 100 whose local_id is below 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM message\n        WHERE conversation_id=?\n          AND (send_time < ?\n               OR (send_time = ? AND local_id < ?))\n        ORDER BY send_time DESC, local_id DESC\n        LIMIT ?\n        ", 5);
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        // sendTime is bound twice, as parameters 2 and 3, because the SQL refers to it twice.
        query.bindLong(2, sendTime);
        query.bindLong(3, sendTime);
        query.bindLong(4, localId);
        query.bindLong(5, ((long)limit));
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MessageQuery(this, query, 2), continuation);
    }

    @Override
    public Object findByServerId(String conversationId, long serverId, Continuation<? super MessageEntity> continuation) {
        // LIMIT 1 comes with no ORDER BY, so if several rows share the server id, SQL does not fix
        // which one is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM message\n        WHERE conversation_id=? AND server_id=?\n        LIMIT 1\n        ", 2);
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        query.bindLong(2, serverId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MessageQuery(this, query, 4), continuation);
    }

    @Override
    public Object findLatest(String conversationId, Continuation<? super MessageEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM message\n        WHERE conversation_id=?\n        ORDER BY send_time DESC, local_id DESC\n        LIMIT 1\n        ", 1);
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MessageQuery(this, query, 5), continuation);
    }

    @Override
    public Object updateRecallState(String text, long value, int number, int number2, String text2, Continuation<? super Unit> continuation) {
        // Task order is number, number2, text2, value, text. text moves from first to last and
        // value from second to fourth.
        return CoroutinesRoom.execute(this.database, true, new UpdateRecallStateTask(this, number, number2, text2, value, text), continuation);
    }

    @Override
    public Object deleteDuplicatesExceptClientMsgId(String text, long value, String text2, Continuation<? super Integer> continuation) {
        // Task order is value, text2, text, so text moves from first to last.
        return CoroutinesRoom.execute(this.database, true, new DeleteDuplicatesExceptClientMsgIdTask(this, value, text2, text), continuation);
    }

    @Override
    public Object updateSendState(String text, String text2, Long id, int number, String text3, long value, Boolean flag, Boolean flag2, Integer optionalNumber, Continuation<? super Integer> continuation) {
        // withTransaction runs the whole MessageSendStateUpdateAction as one transaction, and here
        // the arguments keep the method's order.
        return RoomDatabaseKt.withTransaction(this.database, new MessageSendStateUpdateAction(this, text, text2, id, number, text3, value, flag, flag2, optionalNumber), continuation);
    }

    @Override
    public Object updateStatus(long value, int number, Continuation<? super Unit> continuation) {
        // MessageTransactionTask is built with (number, value) here and with value alone in
        // deleteOlderThan.
        return CoroutinesRoom.execute(this.database, true, new MessageTransactionTask(this, number, value), continuation);
    }

    @Override
    public Object findById(long localId, Continuation<? super MessageEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM message WHERE local_id=? LIMIT 1", 1);
        query.bindLong(1, localId);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MessageQuery(this, query, 3), continuation);
    }

    @Override
    public Object updateReadState(String text, long value, Integer optionalNumber, Boolean flag, Continuation<? super Unit> continuation) {
        // Task order is optionalNumber, flag, value, text, the reverse of this method's order.
        return CoroutinesRoom.execute(this.database, true, new UpdateReadStateTask(this, optionalNumber, flag, value, text), continuation);
    }

    @Override
    public Object clearConversation(String text, final Continuation<? super Unit> continuation) {
        // MultiTaskCallable takes its kind first, unlike the other task constructors here. Kind 5
        // is used here and kind 4 in insert.
        return CoroutinesRoom.execute(this.database, true, new MultiTaskCallable(5, this, text), continuation);
    }

    @Override
    public Object updateStatusBySender(String text, long value, int number, int number2, int number3, Continuation<? super Integer> continuation) {
        // Task order is number3, text, value, number, number2, so number3 moves from last to
        // first.
        return CoroutinesRoom.execute(this.database, true, new UpdateStatusBySenderTask(this, number3, text, value, number, number2), continuation);
    }

    @Override
    public Object updateToRecallTip(long value, int number, int number2, Continuation<? super Unit> continuation) {
        // Same argument order as the method.
        return CoroutinesRoom.execute(this.database, true, new ConstantTextUpdateTask(this, number, number2, value), continuation);
    }

    @Override
    public Object deleteOlderThan(long value, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new MessageTransactionTask(this, value), continuation);
    }

    @Override
    public Object deleteOldest(Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new DeleteOldRowsTask(this), continuation);
    }

    @Override
    public Object loadLatest(String conversationId, int limit, Continuation<? super List<MessageEntity>> continuation) {
        // Same SQL as observeLatest, but run once instead of observed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM message\n        WHERE conversation_id=?\n        ORDER BY send_time DESC, local_id DESC\n        LIMIT ? OFFSET ?\n        ", 3);
        if (conversationId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, conversationId);
        }
        query.bindLong(2, limit);
        query.bindLong(3, 0);
        // Kind 1 serves this one-shot read, while kind 0 serves the flow in observeLatest.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MessageQuery(this, query, 1), continuation);
    }

    @Override
    public Object updateContentAndStatus(long value, String text, String text2, int number, long value2, Continuation<? super Unit> continuation) {
        // Task order is text, text2, number, value2, value, so value moves from first to last.
        return CoroutinesRoom.execute(this.database, true, new UpdateRecordTask(this, text, text2, number, value2, value), continuation);
    }

    @Override
    public Object insert(MessageEntity messageEntity, Continuation<? super Long> continuation) {
        // The entity goes to MultiTaskCallable kind 4, which produces the Long result.
        return CoroutinesRoom.execute(database, true, new MultiTaskCallable(4, this, messageEntity), continuation);
    }

    @Override
    public Object deleteByMessageId(long value, Continuation<? super Unit> continuation) {
        // LongParamCallable takes the id first and then kind 1.
        return CoroutinesRoom.execute(database, true, new LongParamCallable(this, value, 1), continuation);
    }
}
