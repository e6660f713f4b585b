/*
 * Opens the conversation picker in a loading state and reads one snapshot of the stored
 * conversations. It keeps the group ones other than the current target and publishes either that
 * list or an error.
 */
package app.profile

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ConversationLoader(
    val viewModel: GroupViewModel,
    val initialState: GroupUiState
) {
    suspend operator fun invoke() {
        viewModel._state.update {
            it.copy(error = null, message = null, showConversationPicker = true, loading = true)
        }
        val list = try {
            // first() takes only the current emission, so later database changes do not refresh
            // the list.
            viewModel.database.conversationDao().observeAll().first()
                .asSequence()
                .filter { (it.type == "group" || it.tags.contains("immr_group")) && !it.isImmrRemoved }
                .filter { it.targetId != initialState.targetId }
                .distinctBy { it.targetId }
                .toList()
        } catch (e: CancellationException) {
            // Loading is cleared before rethrowing, so a cancelled load does not leave loading set
            // to true.
            viewModel._state.update { it.copy(loading = false) }
            throw e
        } catch (e: Throwable) {
            // Any other failure stops loading and reports an error instead of an empty list.
            viewModel._state.update { it.copy(loading = false, error = e.message ?: e.toString()) }
            return
        }
        viewModel._state.update {
            it.copy(showConversationPicker = true, loading = false, conversationGroups = list)
        }
    }
}
