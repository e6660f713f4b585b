/*
 * Routes lifecycle events to one of four targets, chosen by the kind code: reloading a contact on
 * resume, forwarding events to a NavController's back stack, tracking foreground state, or
 * mirroring the state into a flow. Each branch casts the target unchecked, so the target's type
 * must match kind or the cast throws. The file-level suppression allows access to members normally
 * hidden from this module, as used on NavController.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.navigation.NavController
import foreground.ForegroundTracker

/**
 * 按 kind 分派的生命周期事件观察者。
 */
class LifecycleObserverAdapter(
    private val target: Any,
    private val kind: Int
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val t = target as ContactViewModel
                    val state = t.mutableState
                    val uid = state.value.userId
                    // Reloads only for a known user (id above zero) and only when no load is
                    // already running, so repeated resumes don't stack requests.
                    if (uid > 0L && !state.value.loading) {
                        t.loadUser(uid, false)
                    }
                }
            }
            1 -> {
                val t = target as NavController
                t.hostLifecycleState = event.targetState
                // Back stack entries are updated only while a graph is set (without one the back
                // stack is empty). The host state is recorded either way.
                t.currentBackStack.value.let {
                    it.forEach { entry ->
                        entry.handleLifecycleEvent(event)
                    }
                }
            }
            2 -> {
                val t = target as ForegroundTracker
                when (event) {
                    Lifecycle.Event.ON_START -> t.isInForeground = true
                    Lifecycle.Event.ON_STOP -> t.isInForeground = false
                    else -> {}
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, so the target must be a
                // MutableStateFlow of Lifecycle.State.
                @Suppress("UNCHECKED_CAST")
                val t = target as MutableStateFlow<Lifecycle.State>
                t.value = event.targetState
            }
        }
    }
}
