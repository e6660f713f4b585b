/*
 * Suspending callback that prefetches data in two steps. It first syncs mailbox basics and
 * launches a group prefetch for any group ids returned, then syncs offline messages. Each failure
 * is logged rather than thrown.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PrefetchAppRoot(
    private val scope: CoroutineScope,
    private val viewModel: RtcCallViewModel,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(loggedInAndPrivacyAccepted: Boolean) {
        val contactRepository = viewModel.contactSyncRepository
        val chatRepository = viewModel.chatSyncRepository
        // A failed or empty mailbox sync skips the group prefetch. That prefetch is launched in
        // scope, so the offline message sync below does not wait for it.
        runCatching { contactRepository.syncMailboxBasics(null) }
            .onFailure { Timber.w(it, "AppRoot: prefetch mailbox basics failed") }
            .getOrNull()
            .orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.also { groupCids ->
                scope.launch {
                    PrefetchGroupsCoroutine(viewModel, groupCids).run()
                }
            }
        runCatching { chatRepository.syncOfflineMessages(useUiBarrier = true) }
            .onFailure { Timber.w(it, "AppRoot: prefetch offline messages failed") }
    }
}
