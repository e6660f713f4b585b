/*
 * Supplies the hooks that Room's RoomOpenHelper calls while it manages the database file, passing
 * 9 as the schema version to the Delegate base class. createAllTables builds a new file,
 * dropAllTables clears it for a destructive migration, onPreMigrate removes certain triggers, and
 * onValidateSchema compares the live tables with expected descriptions. The wrapped database
 * object's callback list is relayed on create, open and destructive migration, in list order, and
 * only when the list is non-null. onOpen also stores the open SQLite handle on that object and
 * starts its invalidation tracker.
 */
package app.database.schema

import androidx.room.util.TableInfo.Column as ColumnSchema
import androidx.room.util.TableInfo.ForeignKey as ForeignKeySchema
import androidx.room.util.TableInfo.Index as IndexSchema
import androidx.room.util.TableInfo as TableSchema

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.room.RoomOpenHelper

import com.obmevio.kxmysc.android.core.database.KxAppDatabase_Impl

import java.util.Arrays
import java.util.HashMap
import java.util.HashSet

/**
 * Creates, drops, opens and checks the five tables conversation, message, friend, group_table and
 * group_member. The DDL in createAllTables and the expected schemas in onValidateSchema must be
 * edited together, or a freshly created database fails its own check.
 */
class AppDatabaseOpenDelegate(
    val database: KxAppDatabase_Impl,
) : RoomOpenHelper.Delegate(9) {
    /**
     * Only relays creation to the callbacks; the tables themselves are built in createAllTables. A
     * null callbacks list skips the loop, and an empty list runs it zero times.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        val callbacks = database.callbacks
        if (callbacks != null) {
            for (p in callbacks) {
                // Each registered callback is told that the database was created.
                p.onCreate(db)
            }
        }
    }

    /**
     * Issues the CREATE statements for the five entity tables and their seven indices (four on
     * message, three on group_member), then the bookkeeping table. It inserts no rows into any
     * entity table.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets createAllTables run again on a database that already has the tables.
        // The DEFAULT 0 on at_me, at_all and deleted must stay in step with the "0" defaults that
        // onValidateSchema expects for those columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversation` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `target_id` INTEGER, `title` TEXT NOT NULL, `avatar` TEXT, `last_message` TEXT NOT NULL, `last_message_type` INTEGER NOT NULL, `last_message_time` INTEGER NOT NULL, `unread_count` INTEGER NOT NULL, `top` INTEGER NOT NULL, `dnd` INTEGER NOT NULL, `at_me` INTEGER NOT NULL DEFAULT 0, `at_all` INTEGER NOT NULL DEFAULT 0, `deleted` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite assign local_id values that are
        // not reused after deletes. This inline key is why onValidateSchema gives local_id key
        // position 1 even though there is no PRIMARY KEY(...) clause.
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server_id` INTEGER, `client_msg_id` TEXT, `conversation_id` TEXT NOT NULL, `message_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `sender_id` INTEGER, `receive_id` INTEGER, `group_id` INTEGER, `raw_json` TEXT NOT NULL, `content_preview` TEXT NOT NULL, `send_time` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `receipt` INTEGER, `receipt_ok` INTEGER, `readed_count` INTEGER)")
        // Column order here (conversation_id, then send_time) must match the Arrays.asList order
        // in indices2. Reversing only one of them makes the two IndexSchema values differ.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_conversation_id_send_time` ON `message` (`conversation_id`, `send_time`)")
        // server_id is nullable, and SQLite treats NULLs as distinct in a unique index. So
        // conversation "c1" may hold any number of rows with server_id NULL, but a second ("c1",
        // 500) row fails the insert with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_conversation_id_server_id` ON `message` (`conversation_id`, `server_id`)")
        // The same NULL rule applies: many rows may have a NULL client_msg_id. A non-null value
        // may appear only once in the whole table, not once per conversation.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_client_msg_id` ON `message` (`client_msg_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_send_time` ON `message` (`send_time`)")
        // Most flag columns are nullable INTEGER with no DEFAULT, so an insert that omits them
        // stores NULL. This matches the notNull false that onValidateSchema expects for them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `friend` (`id` INTEGER NOT NULL, `nick_name` TEXT NOT NULL, `show_nick_name` TEXT, `remark_nick_name` TEXT, `head_image` TEXT, `company_name` TEXT, `is_dnd` INTEGER, `is_top` INTEGER, `deleted` INTEGER, `online` INTEGER, `online_web` INTEGER, `online_app` INTEGER, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // group_table has 35 columns, and only id, name and updated_at are NOT NULL. It has no
        // index besides its primary key, which is why indices4 is an empty set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `owner_id` INTEGER, `head_image` TEXT, `head_image_thumb` TEXT, `notice` TEXT, `remark_nick_name` TEXT, `show_nick_name` TEXT, `show_group_name` TEXT, `remark_group_name` TEXT, `is_all_muted` INTEGER, `is_allow_invite` INTEGER, `is_allow_share_card` INTEGER, `is_allow_change_nick_name` INTEGER, `is_auto_change_nick_name` INTEGER, `is_allow_upload_image` INTEGER, `is_allow_upload_file` INTEGER, `dissolve` INTEGER, `quit` INTEGER, `is_muted` INTEGER, `is_banned` INTEGER, `reason` TEXT, `is_dnd` INTEGER, `is_top` INTEGER, `show_group_number` TEXT, `member_count` INTEGER, `member_limit` INTEGER, `limit_expire_time` INTEGER, `top_message_id` INTEGER, `top_message_type` INTEGER, `top_message_content` TEXT, `top_message_sender_id` INTEGER, `top_message_sender_name` TEXT, `top_message_send_time` INTEGER, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The key order (group_id, user_id) matches the key positions 1 and 2 that onValidateSchema
        // expects. Swapping them here alone fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_member` (`group_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `show_nick_name` TEXT, `remark_nick_name` TEXT, `head_image` TEXT, `company_name` TEXT, `is_manager` INTEGER, `is_muted` INTEGER, `quit` INTEGER, `online` INTEGER, `show_group_name` TEXT, `remark_group_name` TEXT, `version` INTEGER, `user_name` TEXT, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`group_id`, `user_id`))")
        // The index names are part of the compared schema, so each must equal its IndexSchema name
        // in indices5 exactly.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_member_group_id` ON `group_member` (`group_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_member_user_id` ON `group_member` (`user_id`)")
        // The composite order (group_id, version) must match the column list given for this index
        // in indices5.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_group_member_group_id_version` ON `group_member` (`group_id`, `version`)")
        // This table is not created with backticks and is not dropped by dropAllTables, so its row
        // outlives a drop of the entity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keyed on id 42 keeps at most one row in room_master_table. Running
        // createAllTables again overwrites that row's identity_hash instead of adding a second
        // row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b0abf4aeb9c20c2034870636dc29dd5')")
    }

    /**
     * Removes only the five entity tables. SQLite drops a table's indices together with the table,
     * so no DROP INDEX is needed, and IF EXISTS turns an already missing table into a no-op rather
     * than an error.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `conversation`")
        db.execSQL("DROP TABLE IF EXISTS `message`")
        db.execSQL("DROP TABLE IF EXISTS `friend`")
        db.execSQL("DROP TABLE IF EXISTS `group_table`")
        db.execSQL("DROP TABLE IF EXISTS `group_member`")
        // Callbacks run only after all five drops, so each callback sees the database without
        // those tables.
        val callbacks = database.callbacks
        if (callbacks != null) {
            for (p in callbacks) {
                // Each registered callback is told of the destructive migration.
                p.onDestructiveMigration(db)
            }
        }
    }

    /**
     * Order matters here: the handle is stored first, then the tracker is set up, and only then
     * are callbacks told.
     */
    override fun onOpen(db: SupportSQLiteDatabase) {
        // openDatabase is assigned before initInvalidationTracker and the callbacks run, so code
        // reached from either already finds it pointing at db.
        database.openDatabase = db
        database.initInvalidationTracker(db)
        val callbacks = database.callbacks
        if (callbacks != null) {
            for (p in callbacks) {
                // Each registered callback is told that the database was opened.
                p.onOpen(db)
            }
        }
    }

    /**
     * Nothing runs after migration because the override body is empty.
     */
    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    // Drops every FTS content sync trigger present in the database.
    override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // The names are collected into a list, and use closes the cursor before any DROP runs.
        // This way no statement changes sqlite_master while a query over it is still being read.
        // With no triggers the list is empty and nothing is executed.
        val names = buildList<String> {
            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getString(0))
                }
            }
        }
        for (triggerName in names) {
            // Passing false as ignoreCase makes the prefix test case-sensitive.
            // "room_fts_content_sync_notes_BEFORE_UPDATE" is dropped, while
            // "ROOM_FTS_CONTENT_SYNC_x" or any trigger without the prefix is left in place.
            if (triggerName.startsWith("room_fts_content_sync_", false)) {
                // IF EXISTS makes a trigger that is already gone a no-op instead of an error.
                db.execSQL("DROP TRIGGER IF EXISTS " + triggerName)
            }
        }
    }

    // Compares each table's expected schema with the one read from the database.
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity 15 equals the number of columns put below. Each ColumnSchema gives the
        // name, declared type, not-null flag, primary-key position (0 for columns outside the key)
        // and default value text.
        val columns = HashMap<String, ColumnSchema>(15)
        // id is TEXT at key position 1, matching PRIMARY KEY(`id`) on a TEXT column in the
        // conversation DDL.
        columns.put("id", ColumnSchema("id", "TEXT", true, 1, null, 1))
        columns.put("type", ColumnSchema("type", "INTEGER", true, 0, null, 1))
        columns.put("target_id", ColumnSchema("target_id", "INTEGER", false, 0, null, 1))
        columns.put("title", ColumnSchema("title", "TEXT", true, 0, null, 1))
        columns.put("avatar", ColumnSchema("avatar", "TEXT", false, 0, null, 1))
        columns.put("last_message", ColumnSchema("last_message", "TEXT", true, 0, null, 1))
        columns.put("last_message_type", ColumnSchema("last_message_type", "INTEGER", true, 0, null, 1))
        columns.put("last_message_time", ColumnSchema("last_message_time", "INTEGER", true, 0, null, 1))
        columns.put("unread_count", ColumnSchema("unread_count", "INTEGER", true, 0, null, 1))
        columns.put("top", ColumnSchema("top", "INTEGER", true, 0, null, 1))
        columns.put("dnd", ColumnSchema("dnd", "INTEGER", true, 0, null, 1))
        // at_me, at_all and deleted are the only columns in all five tables with a non-null
        // expected default.
        columns.put("at_me", ColumnSchema("at_me", "INTEGER", true, 0, "0", 1))
        columns.put("at_all", ColumnSchema("at_all", "INTEGER", true, 0, "0", 1))
        columns.put("deleted", ColumnSchema("deleted", "INTEGER", true, 0, "0", 1))
        columns.put("updated_at", ColumnSchema("updated_at", "INTEGER", true, 0, null, 1))
        // conversation expects no foreign keys and no indices. An index added to this table in
        // createAllTables but not here makes validation fail.
        val foreignKeys = HashSet<ForeignKeySchema>(0)
        val indices = HashSet<IndexSchema>(0)
        val expectedInfo = TableSchema("conversation", columns, foreignKeys, indices)
        // read takes the live columns, foreign keys and indices of "conversation" from db. The
        // check is a plain equality between the two TableSchema values.
        val existingInfo = TableSchema.read(db, "conversation")
        // The first mismatch returns at once, so later tables are not checked. The message names
        // only that table and prints its expected and found schemas one after the other.
        if (expectedInfo != existingInfo) {
            return RoomOpenHelper.ValidationResult(false, "conversation(com.obmevio.kxmysc.android.core.database.entity.ConversationEntity).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo)
        }
        val columns2 = HashMap<String, ColumnSchema>(16)
        // local_id is at key position 1 because of its inline INTEGER PRIMARY KEY, and it is the
        // only key column of message.
        columns2.put("local_id", ColumnSchema("local_id", "INTEGER", true, 1, null, 1))
        columns2.put("server_id", ColumnSchema("server_id", "INTEGER", false, 0, null, 1))
        columns2.put("client_msg_id", ColumnSchema("client_msg_id", "TEXT", false, 0, null, 1))
        columns2.put("conversation_id", ColumnSchema("conversation_id", "TEXT", true, 0, null, 1))
        columns2.put("message_type", ColumnSchema("message_type", "INTEGER", true, 0, null, 1))
        columns2.put("status", ColumnSchema("status", "INTEGER", true, 0, null, 1))
        columns2.put("sender_id", ColumnSchema("sender_id", "INTEGER", false, 0, null, 1))
        columns2.put("receive_id", ColumnSchema("receive_id", "INTEGER", false, 0, null, 1))
        columns2.put("group_id", ColumnSchema("group_id", "INTEGER", false, 0, null, 1))
        columns2.put("raw_json", ColumnSchema("raw_json", "TEXT", true, 0, null, 1))
        columns2.put("content_preview", ColumnSchema("content_preview", "TEXT", true, 0, null, 1))
        columns2.put("send_time", ColumnSchema("send_time", "INTEGER", true, 0, null, 1))
        columns2.put("created_at", ColumnSchema("created_at", "INTEGER", true, 0, null, 1))
        columns2.put("receipt", ColumnSchema("receipt", "INTEGER", false, 0, null, 1))
        columns2.put("receipt_ok", ColumnSchema("receipt_ok", "INTEGER", false, 0, null, 1))
        columns2.put("readed_count", ColumnSchema("readed_count", "INTEGER", false, 0, null, 1))
        val foreignKeys2 = HashSet<ForeignKeySchema>(0)
        // The capacity 4 matches the four adds below. Only the two indices created with CREATE
        // UNIQUE INDEX carry true as their unique flag.
        val indices2 = HashSet<IndexSchema>(4)
        // Each IndexSchema holds the name, unique flag, column list and one order per column.
        // "ASC" appears because the CREATE INDEX statements give no order, and SQLite's default is
        // ascending.
        indices2.add(IndexSchema("index_message_conversation_id_send_time", false, Arrays.asList("conversation_id", "send_time"), Arrays.asList("ASC", "ASC")))
        indices2.add(IndexSchema("index_message_conversation_id_server_id", true, Arrays.asList("conversation_id", "server_id"), Arrays.asList("ASC", "ASC")))
        indices2.add(IndexSchema("index_message_client_msg_id", true, Arrays.asList("client_msg_id"), Arrays.asList("ASC")))
        indices2.add(IndexSchema("index_message_send_time", false, Arrays.asList("send_time"), Arrays.asList("ASC")))
        val expectedInfo2 = TableSchema("message", columns2, foreignKeys2, indices2)
        val existingInfo2 = TableSchema.read(db, "message")
        if (expectedInfo2 != existingInfo2) {
            return RoomOpenHelper.ValidationResult(false, "message(com.obmevio.kxmysc.android.core.database.entity.MessageEntity).\n Expected:\n" + expectedInfo2 + "\n Found:\n" + existingInfo2)
        }
        val columns3 = HashMap<String, ColumnSchema>(13)
        // friend's key is the single INTEGER column id at position 1. All other columns except
        // nick_name and updated_at are nullable.
        columns3.put("id", ColumnSchema("id", "INTEGER", true, 1, null, 1))
        columns3.put("nick_name", ColumnSchema("nick_name", "TEXT", true, 0, null, 1))
        columns3.put("show_nick_name", ColumnSchema("show_nick_name", "TEXT", false, 0, null, 1))
        columns3.put("remark_nick_name", ColumnSchema("remark_nick_name", "TEXT", false, 0, null, 1))
        columns3.put("head_image", ColumnSchema("head_image", "TEXT", false, 0, null, 1))
        columns3.put("company_name", ColumnSchema("company_name", "TEXT", false, 0, null, 1))
        columns3.put("is_dnd", ColumnSchema("is_dnd", "INTEGER", false, 0, null, 1))
        columns3.put("is_top", ColumnSchema("is_top", "INTEGER", false, 0, null, 1))
        // Here deleted is nullable with no default, unlike conversation's deleted, which is NOT
        // NULL with "0". The same column name follows different rules in each table.
        columns3.put("deleted", ColumnSchema("deleted", "INTEGER", false, 0, null, 1))
        columns3.put("online", ColumnSchema("online", "INTEGER", false, 0, null, 1))
        columns3.put("online_web", ColumnSchema("online_web", "INTEGER", false, 0, null, 1))
        columns3.put("online_app", ColumnSchema("online_app", "INTEGER", false, 0, null, 1))
        columns3.put("updated_at", ColumnSchema("updated_at", "INTEGER", true, 0, null, 1))
        val foreignKeys3 = HashSet<ForeignKeySchema>(0)
        val indices3 = HashSet<IndexSchema>(0)
        val expectedInfo3 = TableSchema("friend", columns3, foreignKeys3, indices3)
        val existingInfo3 = TableSchema.read(db, "friend")
        if (expectedInfo3 != existingInfo3) {
            return RoomOpenHelper.ValidationResult(false, "friend(com.obmevio.kxmysc.android.core.database.entity.FriendEntity).\n Expected:\n" + expectedInfo3 + "\n Found:\n" + existingInfo3)
        }
        // The capacity 35 matches the 35 columns put below and the 35 columns in the group_table
        // DDL.
        val columns4 = HashMap<String, ColumnSchema>(35)
        columns4.put("id", ColumnSchema("id", "INTEGER", true, 1, null, 1))
        columns4.put("name", ColumnSchema("name", "TEXT", true, 0, null, 1))
        columns4.put("owner_id", ColumnSchema("owner_id", "INTEGER", false, 0, null, 1))
        columns4.put("head_image", ColumnSchema("head_image", "TEXT", false, 0, null, 1))
        columns4.put("head_image_thumb", ColumnSchema("head_image_thumb", "TEXT", false, 0, null, 1))
        columns4.put("notice", ColumnSchema("notice", "TEXT", false, 0, null, 1))
        columns4.put("remark_nick_name", ColumnSchema("remark_nick_name", "TEXT", false, 0, null, 1))
        columns4.put("show_nick_name", ColumnSchema("show_nick_name", "TEXT", false, 0, null, 1))
        columns4.put("show_group_name", ColumnSchema("show_group_name", "TEXT", false, 0, null, 1))
        columns4.put("remark_group_name", ColumnSchema("remark_group_name", "TEXT", false, 0, null, 1))
        columns4.put("is_all_muted", ColumnSchema("is_all_muted", "INTEGER", false, 0, null, 1))
        columns4.put("is_allow_invite", ColumnSchema("is_allow_invite", "INTEGER", false, 0, null, 1))
        columns4.put("is_allow_share_card", ColumnSchema("is_allow_share_card", "INTEGER", false, 0, null, 1))
        columns4.put("is_allow_change_nick_name", ColumnSchema("is_allow_change_nick_name", "INTEGER", false, 0, null, 1))
        columns4.put("is_auto_change_nick_name", ColumnSchema("is_auto_change_nick_name", "INTEGER", false, 0, null, 1))
        columns4.put("is_allow_upload_image", ColumnSchema("is_allow_upload_image", "INTEGER", false, 0, null, 1))
        columns4.put("is_allow_upload_file", ColumnSchema("is_allow_upload_file", "INTEGER", false, 0, null, 1))
        columns4.put("dissolve", ColumnSchema("dissolve", "INTEGER", false, 0, null, 1))
        columns4.put("quit", ColumnSchema("quit", "INTEGER", false, 0, null, 1))
        columns4.put("is_muted", ColumnSchema("is_muted", "INTEGER", false, 0, null, 1))
        columns4.put("is_banned", ColumnSchema("is_banned", "INTEGER", false, 0, null, 1))
        columns4.put("reason", ColumnSchema("reason", "TEXT", false, 0, null, 1))
        columns4.put("is_dnd", ColumnSchema("is_dnd", "INTEGER", false, 0, null, 1))
        columns4.put("is_top", ColumnSchema("is_top", "INTEGER", false, 0, null, 1))
        columns4.put("show_group_number", ColumnSchema("show_group_number", "TEXT", false, 0, null, 1))
        columns4.put("member_count", ColumnSchema("member_count", "INTEGER", false, 0, null, 1))
        columns4.put("member_limit", ColumnSchema("member_limit", "INTEGER", false, 0, null, 1))
        columns4.put("limit_expire_time", ColumnSchema("limit_expire_time", "INTEGER", false, 0, null, 1))
        columns4.put("top_message_id", ColumnSchema("top_message_id", "INTEGER", false, 0, null, 1))
        columns4.put("top_message_type", ColumnSchema("top_message_type", "INTEGER", false, 0, null, 1))
        columns4.put("top_message_content", ColumnSchema("top_message_content", "TEXT", false, 0, null, 1))
        columns4.put("top_message_sender_id", ColumnSchema("top_message_sender_id", "INTEGER", false, 0, null, 1))
        columns4.put("top_message_sender_name", ColumnSchema("top_message_sender_name", "TEXT", false, 0, null, 1))
        columns4.put("top_message_send_time", ColumnSchema("top_message_send_time", "INTEGER", false, 0, null, 1))
        columns4.put("updated_at", ColumnSchema("updated_at", "INTEGER", true, 0, null, 1))
        val foreignKeys4 = HashSet<ForeignKeySchema>(0)
        val indices4 = HashSet<IndexSchema>(0)
        val expectedInfo4 = TableSchema("group_table", columns4, foreignKeys4, indices4)
        val existingInfo4 = TableSchema.read(db, "group_table")
        if (expectedInfo4 != existingInfo4) {
            return RoomOpenHelper.ValidationResult(false, "group_table(com.obmevio.kxmysc.android.core.database.entity.GroupEntity).\n Expected:\n" + expectedInfo4 + "\n Found:\n" + existingInfo4)
        }
        val columns5 = HashMap<String, ColumnSchema>(15)
        columns5.put("group_id", ColumnSchema("group_id", "INTEGER", true, 1, null, 1))
        // Positions 1 and 2 make up the composite key. Every other group_member column has
        // position 0.
        columns5.put("user_id", ColumnSchema("user_id", "INTEGER", true, 2, null, 1))
        columns5.put("show_nick_name", ColumnSchema("show_nick_name", "TEXT", false, 0, null, 1))
        columns5.put("remark_nick_name", ColumnSchema("remark_nick_name", "TEXT", false, 0, null, 1))
        columns5.put("head_image", ColumnSchema("head_image", "TEXT", false, 0, null, 1))
        columns5.put("company_name", ColumnSchema("company_name", "TEXT", false, 0, null, 1))
        columns5.put("is_manager", ColumnSchema("is_manager", "INTEGER", false, 0, null, 1))
        columns5.put("is_muted", ColumnSchema("is_muted", "INTEGER", false, 0, null, 1))
        columns5.put("quit", ColumnSchema("quit", "INTEGER", false, 0, null, 1))
        columns5.put("online", ColumnSchema("online", "INTEGER", false, 0, null, 1))
        columns5.put("show_group_name", ColumnSchema("show_group_name", "TEXT", false, 0, null, 1))
        columns5.put("remark_group_name", ColumnSchema("remark_group_name", "TEXT", false, 0, null, 1))
        // version is nullable yet is the second column of index_group_member_group_id_version.
        // Rows with a NULL version are still stored in that index.
        columns5.put("version", ColumnSchema("version", "INTEGER", false, 0, null, 1))
        columns5.put("user_name", ColumnSchema("user_name", "TEXT", false, 0, null, 1))
        columns5.put("updated_at", ColumnSchema("updated_at", "INTEGER", true, 0, null, 1))
        val foreignKeys5 = HashSet<ForeignKeySchema>(0)
        // The capacity 3 matches the three non-unique indices created for group_member.
        val indices5 = HashSet<IndexSchema>(3)
        indices5.add(IndexSchema("index_group_member_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")))
        indices5.add(IndexSchema("index_group_member_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")))
        indices5.add(IndexSchema("index_group_member_group_id_version", false, Arrays.asList("group_id", "version"), Arrays.asList("ASC", "ASC")))
        val expectedInfo5 = TableSchema("group_member", columns5, foreignKeys5, indices5)
        val existingInfo5 = TableSchema.read(db, "group_member")
        if (expectedInfo5 != existingInfo5) {
            return RoomOpenHelper.ValidationResult(false, "group_member(com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity).\n Expected:\n" + expectedInfo5 + "\n Found:\n" + existingInfo5)
        }
        // Reached only when all five tables matched. The message is null because there is nothing
        // to report.
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
