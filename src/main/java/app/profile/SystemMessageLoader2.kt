/*
 * Loads system messages into the view model's state. It first sets the state's leading flag true
 * while keeping the current notices, then fetches offline messages. On success it stores them
 * sorted and reports the highest sequence number as read; on failure it stores an empty list with
 * an error.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SystemMessageDto

import kotlinx.coroutines.CoroutineScope

class SystemMessageLoader2(val viewModel: MessageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState
        // Compare-and-set retry loop, so an update made between the read and the write is not
        // overwritten; it repeats until the swap succeeds.
        do {
            val notices = state.value
        } while (!state.compareAndSet(notices, ProfileSysNoticeUiState(true, notices.notices, null)))
        runCatching {
            viewModel.apiCaller.requireData { viewModel.loadSystemOffline() }
        }.onSuccess { messages ->
            val sorted = messages.sortedWith(SystemMessageComparator(SystemMessageBaseOrder()))
            do {
                val current = state.value
            } while (!state.compareAndSet(current, ProfileSysNoticeUiState(false, sorted, null)))
            // A null seqNo counts as 0, so an empty list or all-null numbers give 0 and the read
            // call is skipped. Example: seqNo 3, null and 7 give 7.
            val latestIndex = sorted.maxOfOrNull {
                it.seqNo ?: 0L
            } ?: 0L
            if (latestIndex > 0) {
                // A failed read report is caught and dropped, which leaves the loaded list in
                // place.
                runCatching {
                    viewModel.apiCaller.callUnit {
                        readSystemMessage(
                            viewModel,
                            latestIndex
                        )
                    }
                }
            }
        }.onFailure { error ->
            do {
                val current = state.value
                val err = error.message ?: "加载系统通知失败"
            } while (!state.compareAndSet(
                    current,
                    ProfileSysNoticeUiState(false, emptyList(), err)
                )
            )
        }
    }
}
