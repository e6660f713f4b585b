/*
 * Performs inserts and one delete for several DAOs behind a single Callable, choosing the DAO, the
 * cast of arg and the work from kind. Kind 0 inserts one conversation; kinds 1 to 3 insert lists
 * of friends, groups and group members; kind 4 inserts one message and returns its row id. Any
 * other kind runs the message DAO's deleteByConversationIdStatement with a conversation id string.
 * Each branch casts owner and arg to the types its kind expects, so a mismatched pair throws
 * ClassCastException. Every write runs inside a Room transaction that is marked successful only
 * after the write returns, so a failure rolls it back.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.obmevio.kxmysc.android.core.database.entity.ConversationEntity;
import com.obmevio.kxmysc.android.core.database.entity.MessageEntity;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MultiTaskCallable implements Callable {
    public final int kind;
    public final Object arg;
    public final Object owner;

    /**
     * Unlike the other callables, kind comes first: (kind, owner, arg).
     */
    public MultiTaskCallable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                ConversationDaoImpl conversationDaoImpl = (ConversationDaoImpl) this.owner;
                RoomDatabase roomDatabase = conversationDaoImpl.database;
                // The transaction opens before the statement is acquired, the reverse of the
                // default branch. Both orders end the transaction and release the statement on
                // every path.
                roomDatabase.beginTransaction();
                try {
                    EntityInsertAdapter conversationInsertAdapter = conversationDaoImpl.__insertAdapterOfConversationEntity;
                    ConversationEntity conversationEntity = (ConversationEntity) this.arg;
                    SupportSQLiteStatement conversationStatement = conversationInsertAdapter.acquire();
                    try {
                        conversationInsertAdapter.bind(conversationStatement, conversationEntity);
                        conversationStatement.executeInsert();
                    } finally {
                        // The statement goes back to the adapter before the transaction commits,
                        // even when bind or executeInsert throws.
                        conversationInsertAdapter.release(conversationStatement);
                    }
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 1:
                FriendDaoImpl friendDaoImpl = (FriendDaoImpl) this.owner;
                RoomDatabase roomDatabase2 = friendDaoImpl.database;
                roomDatabase2.beginTransaction();
                try {
                    // The whole list is inserted in this one transaction, so a failure on any
                    // element rolls back the elements before it. arg is cast to a raw List.
                    friendDaoImpl.insertAdapter.insert((List) this.arg);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            case 2:
                GroupDaoImpl groupDaoImpl = (GroupDaoImpl) this.owner;
                RoomDatabase roomDatabase3 = groupDaoImpl.database;
                roomDatabase3.beginTransaction();
                try {
                    groupDaoImpl.__insertAdapterOfGroupEntity.insert((List) this.arg);
                    roomDatabase3.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
            case 3:
                GroupMemberDaoImpl groupMemberDaoImpl = (GroupMemberDaoImpl) this.owner;
                RoomDatabase roomDatabase4 = groupMemberDaoImpl.__db;
                roomDatabase4.beginTransaction();
                try {
                    groupMemberDaoImpl.__insertAdapterOfGroupMemberEntity.insert((List) this.arg);
                    roomDatabase4.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase4.endTransaction();
                }
            case 4:
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl) this.owner;
                RoomDatabase roomDatabase5 = messageDaoImpl.database;
                roomDatabase5.beginTransaction();
                try {
                    EntityInsertAdapter messageInsertAdapter = messageDaoImpl.insertAdapter;
                    MessageEntity messageEntity = (MessageEntity) this.arg;
                    SupportSQLiteStatement messageStatement = messageInsertAdapter.acquire();
                    long insertedId;
                    try {
                        messageInsertAdapter.bind(messageStatement, messageEntity);
                        // executeInsert returns the new row's id, or -1 if the insert failed. This
                        // is the only branch that returns a value other than Unit.
                        insertedId = messageStatement.executeInsert();
                    } finally {
                        messageInsertAdapter.release(messageStatement);
                    }
                    roomDatabase5.setTransactionSuccessful();
                    return Long.valueOf(insertedId);
                } finally {
                    roomDatabase5.endTransaction();
                }
            // Reached by any kind other than 0 to 4.
            default:
                MessageDaoImpl messageDaoImpl2 = (MessageDaoImpl) this.owner;
                SharedSQLiteStatement sharedSQLiteStatement = messageDaoImpl2.deleteByConversationIdStatement;
                RoomDatabase roomDatabase6 = messageDaoImpl2.database;
                SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
                String str = (String) this.arg;
                // A null conversation id is bound as SQL NULL rather than rejected.
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                // The statement is acquired and bound before the transaction opens. The outer
                // finally still releases it if beginTransaction throws.
                try {
                    roomDatabase6.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase6.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase6.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
        }
    }
}
