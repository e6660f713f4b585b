/*
 * Clears uiBarrierFlow under repository.mutex, so the write never interleaves with other holders
 * of that mutex.
 */
package app.chat

import kotlinx.coroutines.sync.withLock

class ResetUiBarrierLocked(private val repository: ChatSyncRepository) {
    suspend operator fun invoke() {
        repository.mutex.withLock {
            repository.uiBarrierFlow.value = false
        }
    }
}
