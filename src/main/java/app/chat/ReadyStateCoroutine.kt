/*
 * Clears the repository's UI barrier flag while holding its mutex.
 */
package app.chat

import kotlinx.coroutines.sync.withLock

class ReadyStateCoroutine(
    private val repository: ChatSyncRepository
) {
    suspend operator fun invoke() {
        // If the flag is already cleared, return without taking the lock.
        if (!repository.uiBarrierFlow.value) return
        repository.mutex.withLock {
            repository.uiBarrierFlow.value = false
        }
    }
}
