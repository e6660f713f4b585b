/*
 * Loads the latest page of a conversation from the repository and merges it into the view model's
 * UI state. The merge runs in a compare-and-set retry loop. Kept older messages and the fresh page
 * are deduplicated by localId and sorted newest first. The pending send and upload maps are then
 * pruned to the ids that survive. A failed load is only logged, and the state is left as it was.
 */
package app.chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.ChatMessageUi
import timber.log.Timber

fun CoroutineScope.MergeLatestAction(viewModel: ChatViewModel, conversationId: String) = launch {
    val result = runCatching {
        viewModel.repository.loadLatestPage(conversationId, viewModel.pageSize)
    }
    val messages = result.getOrNull()
    if (messages != null) {
        var current = viewModel.uiState
        // The loop retries until no other writer changed the state between the read and the write.
        while (true) {
            val value = current.value
            var it = value
            // If the user has switched to another conversation, the unchanged value is written
            // back.
            if (value.conversationId == conversationId) {
                if (messages.isEmpty()) {
                    // An empty page clears the whole list instead of keeping any older messages.
                    it = value.copy(messages = emptyList(), loading = false)
                } else {
                    val tail = messages.last()
                    val newIds = HashSet<Long>()
                    for (message in messages) {
                        newIds.add(message.localId)
                    }
                    // Keep messages older than the fresh page, plus those the fresh page replaces
                    val likeLatest = value.messages.filter {
                        // For example, with a tail at sendTime 100 and localId 7, a message at
                        // 100/5 is kept, while 100/9 is dropped unless the fresh page holds id 9.
                        it.sendTime < tail.sendTime ||
                            (it.sendTime == tail.sendTime && it.localId < tail.localId) ||
                            newIds.contains(it.localId)
                    }
                    // Fresh entries are put after the kept ones, so a shared localId ends up
                    // holding the fresh copy.
                    val linkedHashMap = LinkedHashMap<Long, ChatMessageUi>(messages.size + likeLatest.size)
                    for (kept in likeLatest) {
                        linkedHashMap.put(kept.localId, kept)
                    }
                    for (fresh in messages) {
                        linkedHashMap.put(fresh.localId, fresh)
                    }
                    val sorted = linkedHashMap.values.sortedWith(compareByDescending<ChatMessageUi> { it.sendTime }.thenByDescending { it.localId })
                    val keptIds = sorted.asSequence().map { it.localId }.toSet()
                    // This pruning runs on every attempt, before the compareAndSet.
                    viewModel.pendingSends.keys.retainAll(keptIds)
                    viewModel.pendingUploads.keys.retainAll(keptIds)
                    it = value.copy(
                        messages = sorted,
                        loading = false,
                        retryDisabledUntilMillis = viewModel.pendingUploads.toMap()
                    )
                }
            }
            if (current.compareAndSet(value, it)) {
                break
            }
        }
    }
    // A successful load yields null here, so only failures are logged.
    val throwable = result.exceptionOrNull()
    if (throwable != null) {
        Timber.w(throwable, "mergeLatest failed: %s", conversationId)
    }
}
