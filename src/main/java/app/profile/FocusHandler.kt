/*
 * Dispatches on an integer kind to one behaviour applied to a single argument. Kinds 0 and 1 save
 * the Dnd or top state on a ContactViewModel. Kind 2 moves focus into a FocusGroupNode's host view
 * and kind 3 handles focus leaving it, both answering with a FocusRequest. Kind 4 registers a
 * callback on a FocusHost, and any other kind moves focus within a FocusHost by direction. The
 * receiver and argument are cast separately for each kind, so pairing a kind with the wrong
 * receiver throws ClassCastException only when the handler is invoked.
 */
package app.profile

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.focus.FocusDirection
import app.focus.FocusGroupNode
import app.focus.FocusRequest
import app.focus.boundsOf
import app.focus.directionToFocusInt
import app.focus.hostView
import app.focus.isDescendant
import app.focus.moveFocus
import app.focus.owner
import kotlinx.coroutines.launch

// Bound callback that dispatches on [kind] to one of several receiver-specific handlers.
class FocusHandler(val kind: Int, private val receiver: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        1 -> {
            val action = p1 as Boolean
            val receiver = receiver as ContactViewModel
            val oldState = receiver.state.value as UserDetailUiState
            // Only a friend can be changed, and only while no top save is pending, so a second
            // toggle during a save is dropped rather than queued.
            if (oldState.isFriend && !oldState.pendingTop) {
                // The save runs in viewModelScope, and the handler returns Unit at once without
                // waiting for it.
                receiver.viewModelScope.launch { receiver.saveTopState(oldState, action) }
            }
            Unit
        }
        0 -> {
            val action = p1 as Boolean
            val receiver = receiver as ContactViewModel
            val oldState = receiver.state.value as UserDetailUiState
            // Same rule as kind 1, guarded by the pending Dnd flag instead.
            if (oldState.isFriend && !oldState.pendingDnd) {
                receiver.viewModelScope.launch { receiver.saveDndState(oldState, action) }
            }
            Unit
        }
        2 -> run {
            val direction = (p1 as FocusDirection).value
            val receiver = receiver as FocusGroupNode
            val host = receiver.hostView()
            // If the host or one of its descendants already has focus, nothing needs moving and
            // the request counts as captured.
            if (host.isFocused || host.hasFocus()) {
                FocusRequest.Captured
            } else {
                val focusOwner = (receiver.owner() as FocusHost).focusOwner
                val owner = receiver.owner() as View
                val bounds = boundsOf(focusOwner, owner, host)
                val taken = moveFocus(host, directionToFocusInt(direction), bounds)
                // moveFocus returning true gives Captured, and false gives Cancelled.
                if (taken) FocusRequest.Captured else FocusRequest.Cancelled
            }
        }
        3 -> run {
            val direction = (p1 as FocusDirection).value
            val receiver = receiver as FocusGroupNode
            val host = receiver.hostView()
            // When the host holds no focus, nothing inside it has to give focus up, so the request
            // is captured unchanged.
            if (!host.hasFocus()) {
                FocusRequest.Captured
            } else {
                val focusOwner = (receiver.owner() as FocusHost).focusOwner
                val owner = receiver.owner() as View
                // A host that is not a ViewGroup has no children to search, so focus goes straight
                // to the owner view. The check throws IllegalStateException if the owner refuses
                // it.
                if (host !is ViewGroup) {
                    check(owner.requestFocus()) { "host view did not take focus" }
                    FocusRequest.Captured
                } else {
                    val bounds = boundsOf(focusOwner, owner, host)
                    // A direction with no View constant falls back to FOCUS_DOWN for the search.
                    val focusDirection = directionToFocusInt(direction) ?: View.FOCUS_DOWN
                    val finder = FocusFinder.getInstance()
                    val current = receiver.lastFocused
                    // The search starts from the last focused view when one is recorded, and
                    // otherwise from the bounds rectangle.
                    val nextFocus = if (current != null) {
                        finder.findNextFocus(owner as ViewGroup, current, focusDirection)
                    } else {
                        finder.findNextFocusFromRect(owner as ViewGroup, bounds, focusDirection)
                    }
                    // A next view for which isDescendant(host, it) holds gets focus and the
                    // request is Cancelled; otherwise the owner view takes focus and the request
                    // is Captured.
                    if (nextFocus != null && isDescendant(host, nextFocus)) {
                        nextFocus.requestFocus(focusDirection, bounds)
                        FocusRequest.Cancelled
                    } else {
                        check(owner.requestFocus()) { "host view did not take focus" }
                        FocusRequest.Captured
                    }
                }
            }
        }
        4 -> run {
            val action = p1 as Function0<*>
            (receiver as FocusHost).actions.also { list ->
                if (!list.contains(action)) {
                    list.add(action)
                }
            }
            Unit
        }
        else -> run {
            val direction = (p1 as FocusDirection).value
            val receiver = receiver as FocusHost
            // Enter and Exit are never searched and simply return false.
            if (direction == FocusDirection.Enter.value || direction == FocusDirection.Exit.value) {
                false
            } else {
                // Any other direction without a View constant throws IllegalStateException.
                val focusDirection = directionToFocusInt(direction)
                    ?: error("Invalid focus direction")
                val rect = receiver.focusRect()?.toRect()
                // With no focus rectangle, the search starts from the view that currently has
                // focus under the receiver; otherwise it starts from the rectangle.
                val nextFocus = if (rect == null) {
                    FocusFinder.getInstance().findNextFocus(
                        receiver,
                        receiver.findFocus(),
                        focusDirection
                    )
                } else {
                    FocusFinder.getInstance().findNextFocusFromRect(
                        receiver,
                        rect,
                        focusDirection
                    )
                }
                // Returns true only if FocusFinder found a view and moveFocus reports success. A
                // null candidate gives false.
                nextFocus?.let { moveFocus(it, focusDirection, rect) } == true
            }
        }
    }
}
