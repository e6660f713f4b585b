package app.chat

import androidx.room.withTransaction
import app.prefs.AuthStore
import app.prefs.NoticeStore
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.MessageDao
import com.obmevio.kxmysc.android.core.network.api.MessageApi
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChatSyncRepository(
    val accountStore: AuthStore,
    val conversationDao: ConversationDao,
    val messageDao: MessageDao,
    val moshi: Moshi,
    val database: KxAppDatabase,
    val messageApi: MessageApi,
    val groupDao: GroupDao,
    val noticeStore: NoticeStore,
    val scope: CoroutineScope,
) {
    val eventFlow = MutableStateFlow(false)
    val changeFlow = MutableStateFlow(false)
    val pendingFrames = ArrayList<MessageFrame>()
    val mutex = Mutex()
    /**
     * syncMutex lets only one sync run at a time. mutex guards pendingFrames and the final
     * eventFlow drop during the drain.
     */
    val syncMutex = Mutex()

    // 拉取离线消息
    suspend fun syncOfflineMessages(useUiBarrier: Boolean) {
        syncMutex.withLock {
            val me = accountStore.currentUser.first()?.id
            Timber.d("syncOfflineMessages: start me=%s useUiBarrier=%s", me, useUiBarrier)
            if (me == null) {
                Timber.w("syncOfflineMessages: skip (not logged in); private peer resolution would be wrong")
                // The barrier flag is cleared only if it is set, and under NonCancellable so it
                // still drops when the caller is already cancelled.
                if (useUiBarrier && eventFlow.value) withContext(NonCancellable) { eventFlow.value = false }
                return
            }
            if (useUiBarrier) eventFlow.value = true
            changeFlow.value = true
            try {
                syncOfflineMessages(me)
                if (useUiBarrier) {
                    // Drain frames buffered while the sync was running
                    while (true) {
                        val snapshot = mutex.withLock {
                            if (pendingFrames.isEmpty()) {
                                // The barrier is lowered under the same lock, in the same step
                                // that finds the buffer empty.
                                eventFlow.value = false
                                return@withLock null
                            }
                            // Copy and clear under the lock, then apply the frames outside it, so
                            // frames buffered during the flush are picked up by the next pass.
                            val frames = pendingFrames.toList()
                            pendingFrames.clear()
                            frames
                        }
                        if (snapshot == null) break
                        if (!isSyncExpected(me)) {
                            Timber.d("syncOfflineMessages: drop buffered frames (session ended), count=%d", snapshot.size)
                            mutex.withLock {
                                pendingFrames.clear()
                                eventFlow.value = false
                            }
                            break
                        }
                        Timber.d("syncOfflineMessages: flush buffered frames count=%d", snapshot.size)
                        try {
                            database.withTransaction {
                                snapshot.forEach { handleFrame(it) }
                            }
                        } catch (e: Throwable) {
                            Timber.w(e, "flush buffered frames transaction failed")
                            // 事务已回滚；不推进已读游标
                            Timber.w("syncOfflineMessages: skip drain watermark bump because tx failed")
                            // Watermarks move only after the transaction commits. The failed
                            // snapshot is not requeued, and the loop goes on with whatever was
                            // buffered after it.
                            continue
                        }
                        runCatching { bumpWatermarks(snapshot) }.exceptionOrNull()?.let {
                            Timber.w(it, "bumpWatermarksFromFrames after drain failed")
                        }
                    }
                }
                scope.launch { conversationDao.watermarks().collect { marks -> onWatermarksUpdated(marks) } }
            } catch (e: Throwable) {
                // Without the UI barrier the error is swallowed here. With it, eventFlow is
                // dropped first and the error is rethrown.
                withContext(NonCancellable) { changeFlow.value = false }
                if (!useUiBarrier) return
                withContext(NonCancellable) { eventFlow.value = false }
                throw e
            }
            withContext(NonCancellable) { changeFlow.value = false }
            if (useUiBarrier) withContext(NonCancellable) { eventFlow.value = false }
        }
    }
}
