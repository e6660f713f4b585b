/*
 * Deletes one local message, then reloads the chat through startLoading; a failed delete is only
 * logged, so the reload runs either way.
 */
package app.chat2

import timber.log.Timber

class MessageDeleter(
    private val viewModel: ChatViewModel,
    private val conversationId: String,
    private val messageId: Long
) : suspend () -> Unit {

    /**
     * Удаляет сообщение и перезапускает загрузку.
     */
    override suspend fun invoke() {
        runCatching {
            viewModel.repository.deleteLocalMessage(conversationId = conversationId, localId = messageId)
        }.onFailure { Timber.w(it, "delete message failed") }
        viewModel.startLoading()
    }

}
