/*
 * Loads the emoji manifest on the IO dispatcher and stores it in the UI state. A failure is only
 * logged and leaves the state unchanged.
 */
package app.chat2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun loadEmojiManifestContinuation(viewModel: ChatViewModel) {
    runCatching {
        withContext(Dispatchers.IO) { viewModel.emojiRepository.loadEmojiManifest() }
    }.onSuccess { manifest ->
        viewModel.uiState.update { it.copy(emojiItems = manifest) }
    }.onFailure { e ->
        Timber.w(e, "load emoji manifest failed")
    }
}
