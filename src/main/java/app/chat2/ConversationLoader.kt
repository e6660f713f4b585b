package app.chat2

import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the open conversation's messages fresh while it is shown: every change of its latest page
 * in the database (a message received, sent, recalled or deleted) merges that page into the list.
 */
internal class ConversationLoader(
    private val viewModel: ChatViewModel,
    private val conversationId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.latestPageChanges(conversationId, viewModel.pageSize).collect {
            scope.MergeLatestAction(viewModel, conversationId).join()
        }
    }
}
