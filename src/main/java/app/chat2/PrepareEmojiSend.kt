/*
 * Sends an emoji from the picker along one of two routes. The repository's bundled send is tried
 * first: a Persisted result ends the work after writing its outcome into the UI state and
 * reloading, and Idle or an exception falls through. The fallback loads the emoji file on the IO
 * dispatcher and sends the returned URI as a sticker. If no usable URI comes back, it marks the
 * send as failed with a fixed message.
 */
package app.chat2

import app.chat.EmojiItem
import app.chat.Idle
import app.chat.LoadEmojiFile
import app.chat.Persisted
import app.util.failureMessageOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * 发送表情：先尝试经 COS 发送内置表情；未处理时再准备表情资源并发送。
 */
private class PrepareEmojiSend(
    private val state: ChatDetailUiState,
    private val viewModel: ChatViewModel,
    private val item: EmojiItem
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val emojiRepository = viewModel.emojiRepository
        // An exception is logged and turned into Idle by getOrDefault, so a failed bundled send
        // still tries the file route.
        val result = runCatching {
            repository.sendBundledEmojiSticker(
                state.conversationId,
                state.title,
                item,
                state.isReceipt
            )
        }
        result
            .onFailure { Timber.w(it, "send bundled emoji via cos failed, id=%s", item.id) }
            .getOrDefault(Idle)
            .let { persistNow ->
                when (persistNow) {
                    is Persisted -> {
                        // Read from the snapshot taken when the emoji was picked: if it was true,
                        // the live isReceipt is reset to false, and otherwise the live value is
                        // kept.
                        val isReceipt = state.isReceipt
                        val failureMessage = if (!persistNow.ok) {
                            failureMessageOrDefault(
                                persistNow.failureCause,
                                repository.connState()
                            )
                        } else {
                            null
                        }
                        viewModel.uiState.update {
                            it.copy(
                                sendFailed = !persistNow.ok,
                                sendFailureMessage = failureMessage,
                                isReceipt = if (isReceipt) false else it.isReceipt
                            )
                        }
                        // The list reloads whether the persisted send succeeded or failed, and the
                        // early return keeps the file route from sending the emoji a second time.
                        viewModel.startLoading()
                        return
                    }

                    Idle -> Unit
                }
            }
        val emojiUri = runCatching {
            withContext(Dispatchers.IO) { LoadEmojiFile(this, item, emojiRepository).invoke() }
        }
            .onFailure { Timber.w(it, "prepare emoji uri failed: %s", item.id) }
            .getOrNull()
        // A blank URI is handled the same as a failed or null load.
        if (emojiUri != null && emojiUri.isNotBlank()) {
            viewModel.sendSticker(emojiUri, SendMediaAction(1, viewModel))
            return
        }
        viewModel.uiState.update {
            it.copy(sendFailed = true, sendFailureMessage = "表情资源准备失败，请稍后重试")
        }
    }
}

/** Sends a bundled sticker of the emoji panel, from the chat state as it was when it was picked. */
internal suspend fun ChatViewModel.sendEmoji(state: ChatDetailUiState, item: EmojiItem) = PrepareEmojiSend(state, this, item)()
