/*
 * Runs a conversation switch as a suspend lambda over a CoroutineScope whose body finishes without
 * ever suspending. It reads and replaces the view model's shared UI state flow and the tracker's
 * loading value. It then cancels and relaunches the view model's per-conversation jobs in
 * viewModelScope. create copies the captured arguments into a fresh instance, and invoke runs that
 * copy once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat2

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Selects a conversation. If it is already shown with messages, only the tracker is updated;
 * otherwise the UI state is reset and the conversation's loaders are restarted.
 */
internal class SelectConversationLambda(
    val viewModel: ChatViewModel,
    val conversationId: String,
    val title: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * The value argument is ignored; only the captured view model, id and title and the new
     * completion carry over.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SelectConversationLambda(viewModel, conversationId, title, completion as Continuation<Any?>?)
    }

    /**
     * A fresh instance per call keeps each run's state apart; the result of invokeSuspend is
     * dropped and Unit is returned.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        val lambda = create(p1, p2) as SelectConversationLambda
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here before any state is touched.
        result.getOrThrow()

        val uiState = viewModel.uiState as MutableStateFlow<ChatDetailUiState>
        val isSameConversation = uiState.value.conversationId == conversationId

        val tracker = viewModel.activeConversationTracker

        // Reselecting the current id while its message list is still empty takes the reset path
        // and restarts every loader.
        if (isSameConversation && uiState.value.messages.isNotEmpty()) {
            if (!conversationId.isBlank()) {
                tracker.loading.value = conversationId
            }
        } else {
            var previousId: String? = uiState.value.conversationId
            if (previousId.isNullOrBlank() || previousId == conversationId) {
                previousId = null
            }
            if (previousId != null) {
                // compareAndSet clears the tracker only if it still holds the previous id, so
                // another conversation's mark set elsewhere is left in place.
                tracker.loading.compareAndSet(previousId, null)
            }
            uiState.value = ChatDetailUiState(conversationId = conversationId, title = title, loading = false)

            if (!conversationId.isBlank()) {
                tracker.loading.value = conversationId
            }

            viewModel.startLoading()

            // Each old job is cancelled before its field is replaced, so the previous
            // conversation's work stops; loadJob and pinnedMessageJob are relaunched even for a
            // blank id.
            viewModel.loadJob?.cancel()
            viewModel.loadJob = viewModel.viewModelScope.launch(block = ConversationLoader(viewModel, conversationId))

            viewModel.pinnedMessageJob?.cancel()
            viewModel.pinnedMessageJob = viewModel.viewModelScope.launch(block = PinnedMessageObserver(viewModel, conversationId))

            viewModel.inputRestrictionJob?.cancel()
            if (!conversationId.isBlank()) {
                viewModel.inputRestrictionJob = viewModel.viewModelScope.launch { InputRestrictionObserver(viewModel, conversationId).observeInputRestriction() }
            }

            if (!conversationId.isBlank()) {
                viewModel.viewModelScope.launch { MarkReadOnEnterAction(viewModel.repository, conversationId)() }
            }

            // Group conversations carry a numeric group id after the "g_" prefix
            if (conversationId.startsWith("g_")) {
                // A suffix that is not a whole number gives null, and then no group refresh starts.
                val groupId = conversationId.removePrefix("g_").toLongOrNull()
                // For example, "g_42" gives 42, and both the group info and member refreshes start
                // for that id.
                if (groupId != null) {
                    val longValue: Long = groupId
                    viewModel.viewModelScope.launch { RefreshGroupInfoAction(viewModel, longValue).run() }
                    viewModel.viewModelScope.launch { viewModel.refreshGroupMembersCoroutine(longValue) }
                }
            }
        }

        return Unit
    }
}
