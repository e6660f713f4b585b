/*
 * Runs one parameterless shared write statement owned by a DAO, choosing the DAO class from kind.
 * Kind 0 uses ConversationDaoImpl, 1 FriendDaoImpl, 2 GroupDaoImpl, 3 GroupMemberDaoImpl, and any
 * other value MessageDaoImpl. Every branch acquires the statement, executes it inside a
 * transaction, releases it in a finally and returns Unit.
 */
package app.database.impl;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class DaoWriteCallable implements Callable {
    /**
     * Picks both the type owner is cast to and the statement that runs. A kind that does not match
     * owner's class fails with a ClassCastException at the cast.
     */
    public final int kind;
    /**
     * Kept as Object and cast per kind in call.
     */
    public final Object owner;


    public DaoWriteCallable(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ConversationDaoImpl conversationDao = (ConversationDaoImpl)this.owner;
                SharedSQLiteStatement deleteAllConversationsAdapter = conversationDao.deleteAllAdapter;
                RoomDatabase database = conversationDao.database;

                // The statement is acquired before the try, so a failed acquire skips release;
                // once it is acquired, the outer finally always returns it.
                SupportSQLiteStatement statement = deleteAllConversationsAdapter.acquire();

                try {
                    database.beginTransaction();

                    try {
                        // The affected-row count is discarded; callers get Unit.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        // endTransaction without a prior setTransactionSuccessful rolls back, so a
                        // throwing execute leaves the data unchanged.
                        database.endTransaction();
                    }
                } finally {
                    deleteAllConversationsAdapter.release(statement);
                }

                return Unit.INSTANCE;
            case 1:
                FriendDaoImpl friendDao = (FriendDaoImpl)this.owner;
                SharedSQLiteStatement deleteAllFriendsAdapter = friendDao.deleteAllAdapter;
                database = friendDao.database;

                statement = deleteAllFriendsAdapter.acquire();

                try {
                    database.beginTransaction();

                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllFriendsAdapter.release(statement);
                }

                return Unit.INSTANCE;
            case 2:
                GroupDaoImpl groupDao = (GroupDaoImpl)this.owner;
                SharedSQLiteStatement deleteAllGroupsStatement = groupDao.deleteAllStatement;
                database = groupDao.database;

                statement = deleteAllGroupsStatement.acquire();

                try {
                    database.beginTransaction();

                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllGroupsStatement.release(statement);
                }

                return Unit.INSTANCE;
            case 3:
                GroupMemberDaoImpl groupMemberDao = (GroupMemberDaoImpl)this.owner;
                SharedSQLiteStatement clearStatement = groupMemberDao.clearStatement;
                // This DAO exposes its database as __db rather than database.
                database = groupMemberDao.__db;

                statement = clearStatement.acquire();

                try {
                    database.beginTransaction();

                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    clearStatement.release(statement);
                }

                return Unit.INSTANCE;
            // Unlisted kinds leave the switch and reach the MessageDaoImpl branch below.
            default:
                break;
        }

        MessageDaoImpl messageDao = (MessageDaoImpl)this.owner;
        SharedSQLiteStatement deleteAllMessagesStatement = messageDao.deleteAllStatement;
        RoomDatabase database = messageDao.database;

        SupportSQLiteStatement statement = deleteAllMessagesStatement.acquire();

        try {
            database.beginTransaction();

            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllMessagesStatement.release(statement);
        }

        return Unit.INSTANCE;
    }
}
