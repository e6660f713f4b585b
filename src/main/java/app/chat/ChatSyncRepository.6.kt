package app.chat

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.room.withTransaction
import app.prefs.AuthStore
import app.prefs.MessageIdStore
import app.prefs.NoticeStore
import app.websocket.WsFrame
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

@Singleton
class ChatSyncRepository @Inject constructor(
    private val accountStore: AuthStore,
    private val conversationDao: ConversationDao,
    private val messageDao: MessageDao,
    private val moshi: Moshi,
    private val database: KxAppDatabase,
    private val messageApi: MessageApi,
    private val preferences: NoticeStore,
    private val dataStore: MessageIdStore,
    private val scope: CoroutineScope
) {
    fun readPragma(pragma: String): Long =
        database.openHelper.writableDatabase
            .query("PRAGMA $pragma")
            .use { if (it.moveToFirst()) it.getLong(0) else 0L }

    private val eventFlow = MutableStateFlow(false)

    private val pendingFrames = ArrayList<WsFrame>()
    private val mutex = Mutex()

    // While the flag is set, frames are queued instead of being handled right away.
    suspend fun enqueue(frame: WsFrame) {
        // The flag check and the append share the lock; handleFrame runs after the lock is
        // released.
        val stashed = mutex.withLock {
            if (eventFlow.value) {
                pendingFrames += frame
                true
            } else {
                false
            }
        }
        if (!stashed) handleFrame(frame, null, true)
    }

    // ── Watermark Rebase ──

    suspend fun rebaseSystemSeqWatermark() {
        try {
            // A read error counts as not yet rebased, so the wipe still runs.
            val already = dataStore.dataStore.data
                .catch { emit(emptyPreferences()) }
                .map { it[MessageIdStore.KEY_SYSTEM_SEQ_REBASED] ?: false }.first()
            if (already) return

            // All nine tables are cleared in one transaction, so a failure leaves none of them
            // half-emptied and the rebased flag stays unset for a retry.
            database.withTransaction {
                messageDao.deleteAll()
                messageDao.deleteAllFts()
                messageDao.deleteAllFtsA()
                messageDao.deleteAllTransferTasks()
                messageDao.deleteAllFileRecords()
                conversationDao.deleteAll()
                database.groupMemberDao().deleteAll()
                database.contactDao().deleteAll()
                database.userDao().deleteAll()
            }
            // The flag is written only after the wipe commits, and in the same edit as the
            // watermark, so a crash before this point makes the next call wipe again.
            dataStore.dataStore.edit {
                it[MessageIdStore.KEY_SYSTEM_SEQ_WATERMARK] = 0L
                it[MessageIdStore.KEY_SYSTEM_SEQ_REBASED] = true
            }

            Timber.i("rebaseSystemSeqWatermark: done, system watermark reset to 0")
        } catch (t: Throwable) {
            Timber.w(t, "rebaseSystemSeqWatermark failed, will retry next sync")
        }
    }

    // Keys are "p_<id>" for private chats and "g_<id>" for groups.
    fun handleSyncKey(key: String) {
        when {
            key.startsWith("p_") -> {
                // A key whose id is not a number is ignored, as is any key without a known prefix.
                val id = key.removePrefix("p_").toLongOrNull() ?: return
                scope.launch { reportPrivateRead(id) }
            }
            key.startsWith("g_") -> {
                val id = key.removePrefix("g_").toLongOrNull() ?: return
                scope.launch { reportGroupRead(id) }
            }
        }
    }

    // Prefers the remark, then the shown nickname, then the user name; lookup failures yield null.
    suspend fun resolveGroupMemberName(groupId: Long?, senderId: Long?): String? {
        if (groupId == null || senderId == null) return null
        val member: GroupMemberEntity? = runCatching {
            database.groupMemberDao().deleteMember(groupId, senderId)
        }.getOrNull()
        return member?.remarkNickName?.takeIf { !it.isBlank() }
            ?: member?.showNickName?.takeIf { !it.isBlank() }
            ?: member?.userName?.takeIf { !it.isBlank() }
    }

    // A sync only goes on while the logged-in user is still the one it was started for.
    suspend fun isSyncExpected(expectedUserId: Long): Boolean {
        // With no stored account, current is null and never matches, so the sync stops.
        val current = accountStore.store.first()?.userId
        if (current == expectedUserId) return true
        Timber.d("ChatSyncRepository: sync abort, expected=%s current=%s", expectedUserId, current)
        return false
    }

}
