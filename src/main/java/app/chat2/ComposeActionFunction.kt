/*
 * ComposeActionFunction is a zero-argument callback whose integer kind picks one of several UI
 * actions. Each action casts the untyped owner, callback, valueState and sourceState slots to the
 * types its branch needs. The branches stop or cancel a voice recording, accept a call invite and
 * navigate to it, launch AI text tasks, start audio playback, log out, or validate and submit a
 * password change. The three constructors store the same fields and differ only in parameter
 * order. If the arguments do not match what the kind expects, the casts throw when invoke runs,
 * not when the object is built.
 */
package app.chat2

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.profile.AccountSecurityUiState
import app.profile.AccountViewModel2
import app.profile.AiAssistantViewModel
import app.profile.AudioItem
import app.profile.CallManager
import app.profile.ChangePasswordFlow
import app.profile.GuideToolScreens
import app.profile.LogoutAction
import app.profile.PasswordViewModel
import app.profile.ProfilePasswordEditUiState
import app.profile.TextIndexTask
import app.profile.TextStyleTask
import app.call.ui.RtcInvite
import app.ui.ComposeScreens
import app.recording.VoiceRecorder
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ComposeActionFunction : () -> Unit {
    /**
     * Values 0 to 5 pick their own branch, and any other value runs the password-change branch.
     */
    val kind: Int
    val owner: Any?
    val callback: Any?
    val valueState: Any?
    val sourceState: MutableState<Any?>

    /**
     * This constructor requires a ViewModel as owner. The unchecked cast on sourceState lets every
     * branch write values of any type into it.
     */
    constructor(viewModel: ViewModel, callback: Any?, valueState: Any?, sourceState: MutableState<*>, kind: Int) {
        this.kind = kind
        this.owner = viewModel
        this.callback = callback
        this.valueState = valueState
        this.sourceState = sourceState as MutableState<Any?>
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 does nothing unless ComposeScreens.readFlag(sourceState) returns true,
                // and both of its paths write false back into sourceState.
                if (ComposeScreens.readFlag(sourceState)) {
                    val recording = (valueState as MutableState<*>).value as Boolean
                    val recorder = owner as VoiceRecorder
                    // When valueState holds true, the recording is discarded with cancel.
                    // Otherwise it is stopped and its result may be delivered.
                    if (recording) {
                        recorder.cancel()
                        sourceState.value = false
                    } else {
                        val result = recorder.stop()
                        sourceState.value = false
                        if (result != null && result.getSeconds() >= 1) {
                            val path = "file://" + result.file.absolutePath
                            val seconds = result.getSeconds()
                            (callback as (String, Int) -> Unit).invoke(path, seconds)
                        }
                    }
                }
            }
            1 -> {
                // Kind 1 accepts the invite, clears sourceState and then navigates. For example, a
                // video group invite with targetId g1 and inviterId u2 gives the route
                // "rtc/call/video/group/g1/u2".
                val manager = owner as CallManager
                val invite = callback as RtcInvite
                manager.respondToInvite(invite, true)
                sourceState.value = null
                val route = "rtc/call/" + (if (invite.isVideo) "video" else "voice") + "/" +
                    (if (invite.isGroup) "group" else "private") + "/" +
                    invite.targetId + "/" + invite.inviterId
                (valueState as NavHostController).navigate(route)
            }
            // Kind 2 writes -1 into the callback's int state before it reads the text from
            // sourceState and the index from valueState for the TextIndexTask.
            2 -> {
                (callback as MutableIntState).intValue = -1
                val text = sourceState.value as String
                val index = (valueState as MutableIntState).intValue
                val viewModel = owner as AiAssistantViewModel
                viewModel.launchTask(TextIndexTask(viewModel, text, index, null))
            }
            3 -> {
                // sourceState is set to false before the text is pulled from the callback supplier
                // and the style is read from valueState.
                sourceState.value = false
                val text = (callback as () -> String).invoke()
                val style = (valueState as MutableState<*>).value as String
                val viewModel = owner as AiAssistantViewModel
                viewModel.launchTask(TextStyleTask(viewModel, text, style, null))
            }
            4 -> {
                val currentId = (sourceState.value as AudioItem).id
                val item = owner as AudioItem
                val sameItem = currentId == item.id
                val playing = valueState as MutableState<Boolean>
                // Playback starts when the selected item differs from the current one or nothing
                // is playing. Tapping the item that is already playing does nothing, and any other
                // case records the item in sourceState first.
                if (!sameItem || !playing.value) {
                    sourceState.value = item
                    GuideToolScreens.startPlayback(callback as MediaPlayer, playing, item)
                }
            }
            5 -> {
                // Kind 5 checks processing twice, once in the screen's state from callback and
                // once in the view model's own uiState. A logout is launched only if neither
                // reports processing.
                if (!((callback as State<*>).value as AccountSecurityUiState).processing) {
                    val onFinished = StateCallbackFunction(valueState as () -> Unit, sourceState, 9)
                    val viewModel = owner as AccountViewModel2
                    val state = viewModel.uiState
                    if (!state.value.processing) {
                        // This compare-and-set retry loop re-reads the value and tries again
                        // whenever another writer changed the state in between, so no concurrent
                        // update is lost.
                        while (true) {
                            val value = state.value
                            if (state.compareAndSet(value, AccountSecurityUiState.copyOf(value, false, false, false, true, null, 7))) break
                        }
                        // LogoutAction gets a StateCallbackFunction of kind 9, built from
                        // valueState and sourceState, to call when it finishes.
                        viewModel.viewModelScope.launch(block = LogoutAction(viewModel, onFinished, null))
                    }
                }
            }
            else -> {
                val oldPassword = sourceState.value as String
                val newPassword = (valueState as MutableState<*>).value as String
                val confirmPassword = (callback as MutableState<*>).value as String
                val viewModel = owner as PasswordViewModel
                val state = viewModel.uiState
                // Input is ignored while a change is loading or after one has succeeded.
                if (!state.value.isLoading && !state.value.isSuccess) {
                    // The inputs are trimmed and checked in order, and only the first failing
                    // check writes its message. For example, old "abc", new " 12345 " and confirm
                    // "12345" pass the blank, match and same-as-old checks, then fail the
                    // length-under-6 check.
                    val oldInput = oldPassword.trim()
                    val newInput = newPassword.trim()
                    val confirmInput = confirmPassword.trim()
                    if (oldInput.isEmpty()) {
                        while (true) {
                            val v = state.value
                            if (state.compareAndSet(v, ProfilePasswordEditUiState.copyOf(v, "\u8bf7\u8f93\u5165\u539f\u5bc6\u7801", false, 5))) break
                        }
                    } else if (newInput.isEmpty()) {
                        while (true) {
                            val v = state.value
                            if (state.compareAndSet(v, ProfilePasswordEditUiState.copyOf(v, "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801", false, 5))) break
                        }
                    } else if (confirmInput.isEmpty()) {
                        while (true) {
                            val v = state.value
                            if (state.compareAndSet(v, ProfilePasswordEditUiState.copyOf(v, "\u8bf7\u8f93\u5165\u786e\u8ba4\u5bc6\u7801", false, 5))) break
                        }
                    } else if (newInput != confirmInput) {
                        while (true) {
                            val v = state.value
                            if (state.compareAndSet(v, ProfilePasswordEditUiState.copyOf(v, "\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4", false, 5))) break
                        }
                    } else if (newInput == oldInput) {
                        while (true) {
                            val v = state.value
                            if (state.compareAndSet(v, ProfilePasswordEditUiState.copyOf(v, "\u65b0\u5bc6\u7801\u4e0d\u80fd\u548c\u539f\u5bc6\u7801\u4e00\u81f4", false, 5))) break
                        }
                    } else if (newInput.length > 20) {
                        while (true) {
                            val v = state.value
                            if (state.compareAndSet(v, ProfilePasswordEditUiState.copyOf(v, "\u65b0\u5bc6\u7801\u6700\u591a 20 \u4f4d", false, 5))) break
                        }
                    } else if (newInput.length < 6) {
                        while (true) {
                            val v = state.value
                            if (state.compareAndSet(v, ProfilePasswordEditUiState.copyOf(v, "\u65b0\u5bc6\u7801\u81f3\u5c11 6 \u4f4d", false, 5))) break
                        }
                    } else {
                        while (true) {
                            val v = state.value
                            // On valid input the whole state is replaced with a new
                            // ProfilePasswordEditUiState rather than copied, and then
                            // ChangePasswordFlow is launched with the trimmed passwords.
                            if (state.compareAndSet(v, ProfilePasswordEditUiState(true, null, false))) break
                        }
                        viewModel.viewModelScope.launch(block = ChangePasswordFlow(viewModel, oldInput, newInput, null))
                    }
                }
            }
        }
    }

    constructor(owner: Any?, sourceState: MutableState<*>, valueState: MutableState<*>, callback: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.sourceState = sourceState as MutableState<Any?>
        this.valueState = valueState
        this.callback = callback
    }

    /**
     * Arguments are matched by type at the call site. VoiceRecordAction uses this constructor,
     * passing a recorder as owner and a lambda as callback, which rules out the other two.
     */
    constructor(owner: Any?, callback: Any?, sourceState: MutableState<*>, valueState: MutableState<*>, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.callback = callback
        this.sourceState = sourceState as MutableState<Any?>
        this.valueState = valueState
    }
}
