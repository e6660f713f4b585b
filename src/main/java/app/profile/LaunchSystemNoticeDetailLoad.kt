/*
 * Starts a SystemMessageLoader for one notice on the view model's scope and returns at once. The
 * load is cancelled when that view model is cleared.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun launchSystemNoticeDetailLoad(viewModel: ChatHistoryViewModel, messageId: Long, title: String, sendTime: Long) {
    viewModel.viewModelScope.launch { SystemMessageLoader(messageId, sendTime, viewModel, title).load() }
}
