/*
 * Works as a no-argument callback on a GroupRulesViewModel; on invoke, kind picks a
 * ClearChatHistory run in the view model's scope or a group reload, both given the stored value.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.chat.DefaultStateFactory
import kotlinx.coroutines.launch

// Kind 0 launches the follow-up job for a positive id; any other kind reloads the group.
class DelayedAction(
    private val owner: GroupRulesViewModel,
    private val delayMillis: Long,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val onComplete = DefaultStateFactory(selector = 6)
                // Zero or negative values launch nothing.
                if (delayMillis > 0L) {
                    owner.viewModelScope.launch {
                        ClearChatHistory(chainResult = delayMillis, owner = owner, onComplete = onComplete).run()
                    }
                }
            }
            else -> {
                owner.loadGroup(delayMillis, true)
            }
        }
    }
}
