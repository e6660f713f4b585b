/*
 * Runs one of several view-model actions on the bound receiver, chosen by kind, with the two
 * arguments cast to that action's types. Kinds 0, 1 and 4 check their inputs, start work and
 * return Unit. Kinds 2 and 3 pass a string and the caller's continuation to loadMemberIds, so that
 * call runs as a suspend call.
 */
package app.chat2

import app.chat2.ChatViewModel
import app.profile.GroupMemberViewModel
import app.profile.GroupViewModel
import app.profile.AccountViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

// Bound function reference; [kind] selects which target is invoked on the bound receiver.
class FunctionAdapter(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.u_2(arity, boundReceiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val source = p1 as String
            val duration = (p2 as Number).toInt()
            val viewModel = receiver as ChatViewModel
            if (duration >= 1) {
                // Clamps to at most 60 seconds, so 90 becomes 60 and 15 stays 15; values under 1
                // never reach here.
                val seconds = if (duration > 60) 60 else duration
                viewModel.uploadAndSend(source) { viewModel.postVoice(it, seconds) }
            }
            Unit
        }
        1 -> {
            val ids = p1 as List<Long>
            val enabled = p2 as Boolean
            val viewModel = receiver as GroupViewModel
            val state = viewModel.uiState.value
            // Submits only for a positive group id, a non-empty id list and no submit already
            // running; the state read above is passed on.
            if (state.groupId > 0L && ids.isNotEmpty() && !state.isSubmitting) {
                viewModel.viewModelScope.launch { viewModel.submitMute(state, ids, enabled) }
            }
            Unit
        }
        2 -> {
            // The continuation is forwarded unchanged, so the result is whatever loadMemberIds
            // returns to the suspended caller.
            val viewModel = receiver as GroupViewModel
            (viewModel::loadMemberIds as (String, Continuation<Any?>) -> Any?)(p1 as String, p2 as Continuation<Any?>)
        }
        3 -> {
            val viewModel = receiver as GroupMemberViewModel
            (viewModel::loadMemberIds as (String, Continuation<Any?>) -> Any?)(p1 as String, p2 as Continuation<Any?>)
        }
        4 -> {
            val id = (p1 as Number).toLong()
            val enabled = p2 as Boolean
            val viewModel = receiver as AccountViewModel
            // Skips ids already pending, so repeated taps start at most one submission per id.
            if (!viewModel.uiState.value.pendingIds.contains(id)) {
                viewModel.viewModelScope.launch { viewModel.submitHollow(id, enabled) }
            }
            Unit
        }
        else -> y0.D_2.e(receiver as y0.D_2, p1 as d0.c_2, p2 as e0.g_2)
    }
}
