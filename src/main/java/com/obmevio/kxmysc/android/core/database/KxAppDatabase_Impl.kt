/*
 * Concrete Room database over five tables: conversation, message, friend, group_table and
 * group_member. createOpenHelper wraps AppDatabaseOpenDelegate in a RoomOpenHelper, and that
 * delegate calls back into the internal members below while the file is created and opened.
 * createInvalidationTracker registers the five table names so that observers of those tables can
 * be told of writes. Each DAO is built on its first request and then reused, and all of them run
 * against this one instance. No type converters, auto-migrations or auto-migration specs are
 * declared.
 */
package com.obmevio.kxmysc.android.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.schema.AppDatabaseOpenDelegate
import app.database.impl.ConversationDaoImpl
import app.database.impl.FriendDaoImpl
import app.database.impl.GroupDaoImpl
import app.database.impl.GroupMemberDaoImpl
import app.database.impl.MessageDaoImpl
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.FriendDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.GroupMemberDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class KxAppDatabase_Impl : KxAppDatabase() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls still build one DAO, which
   * is handed this database to query through.
   */
  private val _conversationDao: Lazy<ConversationDao> = lazy {
    ConversationDaoImpl(this)
  }

  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDaoImpl(this)
  }

  private val _friendDao: Lazy<FriendDao> = lazy {
    FriendDaoImpl(this)
  }

  private val _groupDao: Lazy<GroupDao> = lazy {
    GroupDaoImpl(this)
  }

  private val _groupMemberDao: Lazy<GroupMemberDao> = lazy {
    GroupMemberDaoImpl(this)
  }

  /**
   * The chain goes from the delegate to the RoomOpenHelper callback to a configuration named by
   * config.name, and then the factory from config builds the helper.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openDelegate: RoomOpenHelper.Delegate = AppDatabaseOpenDelegate(this)
    // RoomOpenHelper gets the two schema hash strings, which it checks against the ones stored in
    // the database file.
    val _openHelper: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, _openDelegate,
        "6b0abf4aeb9c20c2034870636dc29dd5", "05ce9256109aef6ae95abc8f171a0517")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables and no views. Only the five listed
    // table names are tracked, and groups live under the SQL name group_table.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversation", "message",
        "friend", "group_table", "group_member")
  }

  public override fun clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All five deletes share one transaction, so a failure midway leaves every table as it was.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `conversation`")
      _db.execSQL("DELETE FROM `message`")
      _db.execSQL("DELETE FROM `friend`")
      _db.execSQL("DELETE FROM `group_table`")
      _db.execSQL("DELETE FROM `group_member`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction sits in finally so a throw still closes the transaction. The FULL
      // checkpoint then writes the WAL back into the main file.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If clearAllTables was called inside an outer
      // transaction, endTransaction only closes the inner one, so this check skips VACUUM.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Every DAO maps to an empty list, so none of them requires a type converter at build time.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(ConversationDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MessageDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FriendDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(GroupDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(GroupMemberDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * RoomDatabase keeps these protected; AppDatabaseOpenDelegate, in another package, reaches them
   * through the three members below when the database is created and opened.
   */
  internal val callbacks: List<Callback>?
    get() = mCallbacks

  internal var openDatabase: SupportSQLiteDatabase?
    get() = mDatabase
    set(value) {
      mDatabase = value
    }

  /**
   * This forwards to RoomDatabase's internal setup, which ties the invalidation tracker to the
   * opened database.
   */
  internal fun initInvalidationTracker(db: SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }

  public override fun conversationDao(): ConversationDao = _conversationDao.value

  public override fun messageDao(): MessageDao = _messageDao.value

  public override fun friendDao(): FriendDao = _friendDao.value

  public override fun groupDao(): GroupDao = _groupDao.value

  public override fun groupMemberDao(): GroupMemberDao = _groupMemberDao.value
}
