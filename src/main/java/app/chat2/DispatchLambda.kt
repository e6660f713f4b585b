/*
 * Packs several unrelated one-argument callbacks into one function class. The constructor stores
 * three untyped values and a kind, and invoke casts those values and its argument to whatever the
 * chosen branch needs. A value of the wrong type for its kind only fails, with a
 * ClassCastException, when invoke runs. Kinds 0 to 6 each have a branch, and any other kind falls
 * to the last one.
 */
package app.chat2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.profile.GroupMemberListItem
import app.profile.ItemKeyLambda
import app.profile.MemberListState
import app.profile.ProfileAnimations
import app.profile.ProfileYoungTreeUiState
import app.profile.ProfileYoungTreeViewModel
import coil.compose.AsyncImagePainter
import coil.compose.b
import coil.compose.c
import graphics.PaintSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.component.MessageEvents
import player.PlayerImpl
import player.PlayerSource

class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Note the swap: pinNoteEnabled goes into second and uiState into third, which is the order
     * kind 5 casts them.
     */
    constructor(
        viewModel: ProfileYoungTreeViewModel,
        uiState: State<ProfileYoungTreeUiState>,
        pinNoteEnabled: MutableState<Boolean>,
    ) : this(viewModel, pinNoteEnabled, uiState, 5)

    constructor(
        input: MutableState<String>,
        showError: MutableState<Boolean>,
        confirmed: MutableState<Boolean>,
    ) : this(confirmed, input, showError, 4)

    // kind selects which lambda body runs
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Registers a listener built on the two states in the player's listener list and
                // returns a disposer holding both. first must be a PlayerImpl, or the cast below
                // fails.
                val listener = PlaybackStateListener(second as MutableState<*>, third as MutableState<*>)
                val player = first as PlayerSource
                (player as PlayerImpl).listeners.add(listener)
                PlayerListenerDisposer(player, listener)
            }
            1 -> {
                val grant = p1 as Boolean
                val pendingState = second as MutableState<String?>
                val pending = pendingState.value
                // The pending path is cleared before branching, so each stored path is used by at
                // most one permission result, granted or not.
                pendingState.value = null
                when {
                    // A grant with a null or blank pending path does nothing. A denial emits a
                    // message whatever the path.
                    grant && pending != null && !pending.isBlank() ->
                        (first as CoroutineScope).launch(block = SaveImageJob(third as Context, pending))
                    !grant -> MessageEvents.emitMessage("未授予存储权限，无法保存")
                }
                Unit
            }
            2 -> {
                val selected = p1 as List<Any?>
                (second as MutableState<Boolean>).value = false
                // Keeps only ids not already in the set. For example, selected [1, 2, 3] with
                // third {2} gives [1, 3], which is passed on with true. If every id is already
                // known, no call is made.
                val toAdd = selected.filter { (it as Number).toLong() !in third as Set<Long> }
                if (toAdd.isNotEmpty()) (first as (List<Any?>, Boolean) -> Any?).invoke(toAdd, true)
                Unit
            }
            3 -> {
                val scope = p1 as LazyListScope
                val state = first as MemberListState
                // Search text that is blank after trimming, such as "  ", lists all members. Any
                // other text lists the remote search results.
                val keys = if (state.searchText.trim().isBlank()) state.members else state.remoteSearchResults
                val onClick = second as (Any?) -> Unit
                val onLongClick = third as (Any?) -> Unit
                scope.items(keys, key = ItemKeyLambda(10)) { member ->
                    GroupMemberListItem(member, onClick, onLongClick, state)
                }
                Unit
            }
            4 -> {
                val spec = ProfileAnimations.spec
                // Sets confirmed only when the input is non-blank and no error is showing.
                if (!(second as MutableState<String>).value.isBlank() && !(third as MutableState<Boolean>).value) {
                    (first as MutableState<Boolean>).value = true
                }
                Unit
            }
            5 -> {
                val enabled = p1 as Boolean
                // Turning the switch off while the mode is on only raises the flag in second and
                // never reaches the view model. Every other case, enabling included, goes to
                // onToggleTeenMode.
                if (!enabled && (third as State<ProfileYoungTreeUiState>).value.modeEnabled) (second as MutableState<Boolean>).value = true
                else (first as ProfileYoungTreeViewModel).onToggleTeenMode(enabled)
                Unit
            }
            6 -> {
                val s = p1 as AsyncImagePainter.State
                c(
                    first as Function1<AsyncImagePainter.State, Unit>?,
                    second as Function1<AsyncImagePainter.State, Unit>?,
                    third as Function1<AsyncImagePainter.State, Unit>?, s)
            }
            else -> {
                val state = p1 as AsyncImagePainter.State
                b(first as PaintSource?, second as PaintSource?, third as PaintSource?, state)
            }
        }
    }
}
