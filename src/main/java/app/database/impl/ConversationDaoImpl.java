/*
 * Implements the conversation DAO on Room by wrapping each query or write in a Callable and
 * handing it to CoroutinesRoom, so the work runs off the caller's thread and resumes the suspended
 * coroutine with the result. Reads build a RoomSQLiteQuery with bound arguments. Writes pass
 * inTransaction true and delegate to shared callable classes that choose their work from an
 * integer kind. The two observe methods return Flows that re-run their query whenever a listed
 * table changes. upsert instead runs the interface's default body inside withTransaction.
 */
package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.obmevio.kxmysc.android.core.database.dao.ConversationDao;
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDaoImpl implements ConversationDao {
   public final RoomDatabase database;
   public final EntityInsertAdapter __insertAdapterOfConversationEntity;
   public final WriteStatements clearUnreadAdapter;
   public final WriteStatements markDeletedAdapter;
   public final WriteStatements restoreAdapter;
   public final WriteStatements markAllDeletedAdapter;
   public final WriteStatements markGroupConversationsDeletedAdapter;
   public final WriteStatements deleteAdapter;
   public final WriteStatements deleteAllAdapter;

   // Each WriteStatements gets its own number from 0 to 6, and the insert adapter gets 0. That
   // number is the only thing that tells the seven write adapters apart here, and the friend DAO
   // continues the series with 7 and 8.
   public ConversationDaoImpl(RoomDatabase __db) {
      super();
      this.database = __db;
      this.__insertAdapterOfConversationEntity = new EntityInsertAdapter(__db, 0);
      this.clearUnreadAdapter = new WriteStatements(__db, 0);
      this.markDeletedAdapter = new WriteStatements(__db, 1);
      this.restoreAdapter = new WriteStatements(__db, 2);
      this.markAllDeletedAdapter = new WriteStatements(__db, 3);
      this.markGroupConversationsDeletedAdapter = new WriteStatements(__db, 4);
      this.deleteAdapter = new WriteStatements(__db, 5);
      this.deleteAllAdapter = new WriteStatements(__db, 6);
   }

   @Override
   public final Object getById(String id, Continuation<? super ConversationEntity> continuation) {
      RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM conversation WHERE id=? LIMIT 1", 1);
      // A null id binds SQL NULL, and id = NULL is never true in SQL, so a null id matches no row.
      if (id == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, id);
      }

      // The signal lets cancelling the coroutine abort the running query. Passing false means the
      // read is not wrapped in a transaction.
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new ConversationQueryCallable(this, _stmt, 1), continuation);
   }

   @Override
   public final Object markAllDeleted(long updatedAt, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new SingleLongUpdateCallable(this, updatedAt, 0), continuation);
   }

   @Override
   public final Object insert(ConversationEntity conversation, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new MultiTaskCallable(0, this, conversation), continuation);
   }

   @Override
   public final Object upsert(ConversationEntity conversation, boolean bumpUnread, Continuation<? super Unit> continuation) {
      // Every DAO call that the default body makes shares one transaction, so those calls commit
      // or roll back together.
      return RoomDatabaseKt.withTransaction(this.database, c -> ConversationDao.DefaultImpls.upsert(this, conversation, bumpUnread, c), continuation);
   }

   @Override
   public final Flow observeConversations() {
      // Pinned rows (higher top) come first, then the rows with the most recent last_message_time.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM conversation ORDER BY top DESC, last_message_time DESC", 0);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"conversation"}, new ConversationQueryCallable(this, _statement, 0));
   }

   @Override
   public final Object deleteAll(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new DaoWriteCallable(this, 0), continuation);
   }

   @Override
   public final Object restore(String conversationId, long time, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new ConversationUpdateCallable(this, time, conversationId, 1), continuation);
   }

   @Override
   public final Object deleteById(String conversationId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new DeleteByKeyCallable(this, conversationId, 0), continuation);
   }

   @Override
   public final Object markDeleted(long updatedAt, String conversationId, Continuation<? super Unit> continuation) {
      // Keyed by the String conversationId; the long is the updated_at written with the change.
      return CoroutinesRoom.execute(this.database, true, new ConversationUpdateCallable(this, updatedAt, conversationId, 0), continuation);
   }

   @Override
   public final Object clearUnread(String conversationId, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new DeleteByKeyCallable(this, conversationId, 1), continuation);
   }

   @Override
   public final Object markGroupConversationsDeletedNotInIds(List<Long> ids, long value, Continuation<? super Unit> continuation) {
      // This uses a different constructor: the id list and the long are passed without a kind.
      return CoroutinesRoom.execute(this.database, true, new ConversationUpdateCallable(this, ids, value), continuation);
   }

   @Override
   public final Flow observeTotalUnreadCount() {
      // Sums unread_count over conversations not marked deleted, and counts 0 for any muted one. A
      // 'p_' id is matched to the friend whose id gives 'p_'||id, and a 'g_' id to the group_table
      // row giving 'g_'||id. While that friend is not deleted, or that group not quit, its is_dnd
      // (NULL read as 0) decides; otherwise the conversation's own dnd does. For example, 'p_7'
      // with 5 unread counts 0 if friend 7 has is_dnd 1, but counts 5 once that friend is deleted
      // and c.dnd is 0. COALESCE turns an empty sum into 0.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT COALESCE(SUM(\n            CASE WHEN (\n                CASE\n                    WHEN substr(c.id, 1, 2) = 'p_' THEN\n                        CASE WHEN f.id IS NOT NULL AND IFNULL(f.deleted, 0) != 1\n                             THEN IFNULL(f.is_dnd, 0)\n                             ELSE c.dnd END\n                    WHEN substr(c.id, 1, 2) = 'g_' THEN\n                        CASE WHEN g.id IS NOT NULL AND IFNULL(g.quit, 0) != 1\n                             THEN IFNULL(g.is_dnd, 0)\n                             ELSE c.dnd END\n                    ELSE c.dnd\n                END\n            ) = 1 THEN 0 ELSE c.unread_count END\n        ), 0)\n        FROM conversation c\n        LEFT JOIN friend f ON substr(c.id, 1, 2) = 'p_' AND c.id = 'p_' || f.id\n        LEFT JOIN group_table g ON substr(c.id, 1, 2) = 'g_' AND c.id = 'g_' || g.id\n        WHERE c.deleted != 1\n        ", 0);
      // All three joined tables are listed, so a change to a friend's or a group's mute state also
      // re-emits the total.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"conversation", "friend", "group_table"}, new ConversationQueryCallable(this, _statement, 2));
   }

   @Override
   public final Object markGroupConversationsDeleted(long updatedAt, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new SingleLongUpdateCallable(this, updatedAt, 1), continuation);
   }
}
