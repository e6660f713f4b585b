/*
 * Lets one FlowCollector type serve many screens: the kind given at construction picks a branch in
 * emit, which casts target and value to what that branch expects and applies the emitted value.
 * Branches update view-model UI state, start or stop a keep-alive service, set or clear an RTC
 * user id, launch friend-request loaders, forward to a channel, refresh a preference or set a
 * float. Because emit runs in the collecting coroutine, suspending branches hold up the upstream
 * flow until they finish, and a mismatched target or value type throws.
 */
package app.auth.register

import K.ImeCompat
import K.InputMethodHost
import K.ServiceHolder
import K3.KeepAliveController
import a1.ServiceStarter
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.call.ui.RtcSignalingEngine
import app.chat2.ChatViewModel
import app.profile.FriendApplyViewModel
import app.profile.FriendRequestCountJob
import app.profile.FriendRequestCountLoader
import app.profile.FriendRequestCountLoader2
import app.profile.FriendRequestViewModel
import app.profile.ProfileHomeViewModel
import app.profile.RtcCallViewModel
import app.resetpassword.ResetPasswordViewModel
import com.obmevio.kxmysc.android.keepalive.KeepAliveForegroundService
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import t1.PreferenceHolder
import t1.PreferenceValue
import timber.log.Timber
import y0.FloatPreference

/** Flow collector whose effect on [target] is selected by [kind]. */
class StateUpdateSink(val target: Any, val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind outside 0..12 falls to the else branch, so an unknown number is treated as a
        // float preference.
        when (kind) {
            // Register form: store the remaining SMS countdown
            0 -> {
                // Any Number type is accepted and toInt truncates, so 4.9 is stored as 4.
                val seconds = (value as Number).toInt()
                (target as RegisterViewModel).uiState.update { it.copy(smsCountdown = seconds) }
            }
            // Reset password form: store the remaining SMS countdown
            1 -> {
                val seconds = (value as Number).toInt()
                (target as ResetPasswordViewModel).uiState.update { it.copy(smsCountdown = seconds) }
            }
            2 -> {
                // Each emitted string replaces the chat screen's toastMessage; a null value makes
                // this cast throw.
                val text = value as String
                (target as ChatViewModel).uiState.update { it.copy(toastMessage = text) }
            }
            3 -> {
                // The target must implement both ServiceHolder and InputMethodHost.
                val host = target as ServiceHolder
                val imm = host as InputMethodHost
                // The emitted value is ignored; on API 34 or newer the target's input method
                // manager and view go to ImeCompat.dispatch, and below that nothing happens.
                if (Build.VERSION.SDK_INT >= 34) ImeCompat.dispatch(imm.manager(), imm.view)
                Unit
            }
            // Start or stop the keep-alive foreground service
            4 -> {
                val enabled = value as Boolean
                val argC = target as KeepAliveController
                if (enabled) {
                    argC.context.let { context ->
                        runCatching {
                            val serviceIntent = Intent(context, KeepAliveForegroundService::class.java)
                            // From Android O a service started while the app may be in the
                            // background has to be started as a foreground service; older releases
                            // use plain startService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ServiceStarter.startForegroundService(context, serviceIntent)
                            } else {
                                context.startService(serviceIntent)
                            }
                            // Logged only when the start call returned without throwing.
                            Timber.tag("KeepAlive").i("event=keepalive_start_ok")
                        }.onFailure { error ->
                            Timber.tag("KeepAlive").w(error, "event=keepalive_start_failed")
                        }
                    }
                } else {
                    argC.context.let { context ->
                        runCatching {
                            // Stopping is attempted whether or not the service was started;
                            // failures are logged and swallowed, so collection goes on.
                            context.stopService(Intent(context, KeepAliveForegroundService::class.java))
                            Timber.tag("KeepAlive").i("event=keepalive_stop_ok")
                        }.onFailure { error ->
                            Timber.tag("KeepAlive").w(error, "event=keepalive_stop_failed")
                        }
                    }
                }
                Unit
            }
            5 -> {
                val userId = (value as Number).toLong()
                val controller = target as RtcSignalingEngine
                controller.currentUserId = userId
                // Zero or negative means no user: emitting 0 stores 0 and resets the engine with
                // reason session_cleared, while a positive id only updates the field.
                if (userId <= 0L) {
                    (target as RtcSignalingEngine).reset("session_cleared")
                }
                Unit
            }
            6 -> {
                // launch returns at once, so emit does not wait for the count load; each emission
                // starts a new coroutine, cancelled with the view model's scope.
                target as RtcCallViewModel
                (target as RtcCallViewModel).viewModelScope.launch {
                    FriendRequestCountJob(target as RtcCallViewModel)
                }
                Unit
            }
            7 -> {
                // The refresh runs synchronously and ignores the emitted value.
                target as FriendApplyViewModel
                (target as FriendApplyViewModel).refresh()
                Unit
            }
            8 -> {
                // Works like kind 6, launching its own loader in this view model's scope.
                target as ProfileHomeViewModel
                (target as ProfileHomeViewModel).viewModelScope.launch {
                    FriendRequestCountLoader(target as ProfileHomeViewModel)
                }
                Unit
            }
            9 -> {
                target as FriendRequestViewModel
                (target as FriendRequestViewModel).viewModelScope.launch {
                    FriendRequestCountLoader2(target as FriendRequestViewModel)
                }
                Unit
            }
            // Forward every value to the channel
            10 -> (target as SendChannel<Any?>).send(value)
            11 -> {
                val argB = target as PreferenceHolder
                val store = argB.stateCache
                val current = store.current()
                // The emitted value is ignored: a cached PreferenceValue skips the refresh, and
                // any other cached state calls refresh with true.
                val firstVisit = current is PreferenceValue
                if (!firstVisit) {
                    PreferenceHolder.refresh(argB, true)
                }
                Unit
            }
            // Show a message for a short time, then clear it
            12 -> showTemporaryMessage(value as String)
            else -> {
                // The cast smart-casts target, so state needs no second cast; emitting the Int 3
                // stores 3.0f.
                target as FloatPreference
                target.state.setFloatValue((value as Number).toFloat())
            }
        }
    }

    /**
     * Shows the message for 1800 ms, clears it, then waits 200 ms more, so each emission holds the
     * collector about 2 s and back-to-back messages appear one after another with a short gap.
     */
    private suspend fun showTemporaryMessage(message: String) {
        (target as MutableState<String?>).value = message
        kotlinx.coroutines.delay(1800)
        (target as MutableState<String?>).value = null
        kotlinx.coroutines.delay(200)
    }
}
