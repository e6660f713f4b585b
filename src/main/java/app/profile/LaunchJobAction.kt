/*
 * Callback that starts SystemMessageLoader for one message in viewModelScope; invoke returns at
 * once, before loading finishes.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class LaunchJobAction(
    private val viewModel: ChatHistoryViewModel,
    private val messageId: Long,
    private val title: String,
    private val sendTime: Long
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            SystemMessageLoader(messageId, sendTime, viewModel, title).load()
        }
    }
}
