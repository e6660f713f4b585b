package app.database.impl;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.q_2;

import app.chat.ConversationEntityContinuation;
import app.chat.MessageEntityContinuation;
import app.chat2.ChatListContent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import com.obmevio.kxmysc.android.core.database.dao.ConversationDao;
import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the conversation table. Each statement holder is built once in the
 * constructor and reused by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDaoImpl implements ConversationDao {
   public final RoomDatabase __db;
   public final InsertAdapter __insertAdapterOfConversationEntity;
   public final WriteStatements __updateAdapterSelectedOfConversationEntity;
   public final WriteStatements __updateAdapterSelectedOfConversationEntity_1;
   public final WriteStatements __updateAdapterSelectedOfConversationEntity_2;
   public final WriteStatements __updateAdapterSelectedOfConversationEntity_3;
   public final WriteStatements __updateAdapterSelectedOfConversationEntity_4;
   public final WriteStatements __updateAdapterSelectedOfConversationEntity_5;
   public final WriteStatements __updateAdapterSelectedOfConversationEntity_6;

   public ConversationDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfConversationEntity = new InsertAdapter(__db, 0);
      this.__updateAdapterSelectedOfConversationEntity = new WriteStatements(__db, 0);
      this.__updateAdapterSelectedOfConversationEntity_1 = new WriteStatements(__db, 1);
      this.__updateAdapterSelectedOfConversationEntity_2 = new WriteStatements(__db, 2);
      this.__updateAdapterSelectedOfConversationEntity_3 = new WriteStatements(__db, 3);
      this.__updateAdapterSelectedOfConversationEntity_4 = new WriteStatements(__db, 4);
      this.__updateAdapterSelectedOfConversationEntity_5 = new WriteStatements(__db, 5);
      this.__updateAdapterSelectedOfConversationEntity_6 = new WriteStatements(__db, 6);
   }

   @Override
   public final Object getById(String id, Continuation continuation) {
      RoomSQLiteQuery _stmt = RoomSQLiteQuery.b0(1, "SELECT * FROM conversation WHERE id=? LIMIT 1");
      // A null id binds SQL NULL. "id=NULL" is never true, so no row matches.
      if (id == null) {
         _stmt.bindNull(1);
      } else {
         _stmt.bindString(1, id);
      }

      CancellationSignal _cancellationSignal = new CancellationSignal();
      return q_2.b(this.__db, _cancellationSignal, new ConversationQueryCallable(this, _stmt, 1), continuation);
   }

   @Override
   public final Object deleteById(long id, Continuation continuation) {
      return q_2.c(this.__db, new SingleLongUpdateCallable(this, id, 0), continuation);
   }

   @Override
   public final Object insert(ConversationEntity conversation, Continuation continuation) {
      return q_2.c(this.__db, new MultiTaskCallable(0, this, conversation), continuation);
   }

   @Override
   public final Object upsert(ConversationEntity conversation, boolean isRead, ContinuationImpl continuation) {
      return S0.c_2.l0(this.__db, new ChatListContent(this, conversation, isRead), continuation);
   }

   @Override
   public final Flow observeConversations() {
      // Higher top values come first. Within equal top, the newest last_message_time leads.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.b0(0, "SELECT * FROM conversation ORDER BY top DESC, last_message_time DESC");
      return q_2.a(this.__db, new String[]{"conversation"}, new ConversationQueryCallable(this, _statement, 0));
   }

   @Override
   public final Object loadConversations(Continuation continuation) {
      return q_2.c(this.__db, new DaoWriteCallable(this, 0), continuation);
   }

   @Override
   public final Object updateLastMessage(String conversationId, long time, MessageEntityContinuation continuation) {
      return q_2.c(this.__db, new ConversationUpdateCallable(this, time, conversationId, 1), continuation);
   }

   @Override
   public final Object clearUnread(String conversationId, Continuation continuation) {
      return q_2.c(this.__db, new DeleteByKeyCallable(this, conversationId, 0), continuation);
   }

   @Override
   public final Object updateTitle(long targetId, String title, Continuation continuation) {
      // Keyed by the numeric targetId, unlike the String conversationId used by clearUnread and
      // markDeleted.
      return q_2.c(this.__db, new ConversationUpdateCallable(this, targetId, title, 0), continuation);
   }

   @Override
   public final Object markDeleted(String conversationId, ConversationEntityContinuation continuation) {
      return q_2.c(this.__db, new DeleteByKeyCallable(this, conversationId, 1), continuation);
   }

   @Override
   public final Object deleteByIds(ArrayList ids, long value, Continuation continuation) {
      return q_2.c(this.__db, new ConversationUpdateCallable(this, ids, value), continuation);
   }

   @Override
   public final Flow observeActive() {
      // Sums unread_count over conversations that are not muted. An id prefixed 'p_' takes its
      // mute flag from the matching friend row, and a 'g_' id from the group row, as long as that
      // row exists and is not deleted or quit. Otherwise, and for any other prefix, c.dnd decides;
      // a NULL c.dnd is not 1, so it counts. Example: 'p_7' with friend 7 at is_dnd=1 and 4
      // unread, plus 'g_3' with group 3 at is_dnd=0 and 5 unread, gives 5. With no rows, SUM is
      // NULL and COALESCE returns 0. A row whose deleted is NULL fails "!= 1" and is left out,
      // just like deleted=1.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.b0(0, "\n        SELECT COALESCE(SUM(\n            CASE WHEN (\n                CASE\n                    WHEN substr(c.id, 1, 2) = 'p_' THEN\n                        CASE WHEN f.id IS NOT NULL AND IFNULL(f.deleted, 0) != 1\n                             THEN IFNULL(f.is_dnd, 0)\n                             ELSE c.dnd END\n                    WHEN substr(c.id, 1, 2) = 'g_' THEN\n                        CASE WHEN g.id IS NOT NULL AND IFNULL(g.quit, 0) != 1\n                             THEN IFNULL(g.is_dnd, 0)\n                             ELSE c.dnd END\n                    ELSE c.dnd\n                END\n            ) = 1 THEN 0 ELSE c.unread_count END\n        ), 0)\n        FROM conversation c\n        LEFT JOIN friend f ON substr(c.id, 1, 2) = 'p_' AND c.id = 'p_' || f.id\n        LEFT JOIN group_table g ON substr(c.id, 1, 2) = 'g_' AND c.id = 'g_' || g.id\n        WHERE c.deleted != 1\n        ");
      // The table list must name every table the query reads, including both joined ones.
      return q_2.a(this.__db, new String[]{"conversation", "friend", "group_table"}, new ConversationQueryCallable(this, _statement, 2));
   }

   @Override
   public final Object findByTargetId(long targetId, Continuation continuation) {
      return q_2.c(this.__db, new SingleLongUpdateCallable(this, targetId, 1), continuation);
   }
}
