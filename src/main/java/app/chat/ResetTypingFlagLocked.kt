package app.chat

import kotlinx.coroutines.sync.withLock

class ResetTypingFlagLocked(private val repository2: ChatSyncRepository) {
    suspend operator fun invoke() {
        // Written under the shared mutex to order it with other locked updates.
        repository2.mutex.withLock {
            repository2.eventFlow.value = false
        }
    }
}
