/*
 * Maps an integer kind to one UI action across the login, register, password reset, chat, call,
 * search and friend ViewModels, so a single () -> Unit type covers all of them. invoke reads the
 * receiver's state flow and checks the input. It then either writes an error into that state, or
 * updates flags and launches a coroutine on the receiver's viewModelScope. In the code-sending
 * branches and the chat text branch, the busy flag is set before the launch, so a repeated tap
 * sees it and returns early. Launched jobs get the state snapshot that was read before that
 * update.
 */
package app.bind

import app.auth.register.RegisterSubmitJob
import app.auth.register.RegisterViewModel
import app.auth.register.sendRegisterCodeJob
import app.call.ui.CallViewModel
import app.chat2.ChatViewModel
import app.chat2.loadEmojiManifestContinuation
import app.chat2.LoadMentionCandidates
import app.chat2.PinnedMessageCloser
import app.chat2.sendTextContinuation
import app.profile.FriendApplyAction
import app.profile.ChatStore
import app.profile.FriendViewModel
import app.profile.FriendViewModel2
import app.profile.PreferenceReadCoroutine
import app.profile.RtcCallViewModel
import app.resetpassword.ResetPasswordJob
import app.resetpassword.ResetPasswordViewModel
import app.resetpassword.SendSmsCodeJob as SendResetCodeJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.security.SecureRandom

/**
 * Runs one UI action picked by kind. The receiver must be the ViewModel type that kind casts to,
 * or the cast throws ClassCastException. Any kind outside 0..28 falls to the last branch and is
 * cast to FriendViewModel2.
 */
internal class ActionFunction(
    private val kind: Int,
    private val receiver: Any
) : () -> Unit {
    /**
     * Every branch ends in return, so nothing runs after the when. Validation branches stop at the
     * first failing check, so only that check's error message reaches the state.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = receiver as LoginViewModel
                val state = vm.mutableState
                // Blocks a new request while the resend countdown is above zero or a send is in
                // flight. sendingCode is set true below before the job starts, so a quick double
                // tap returns here.
                if (state.value.smsCountdown > 0 || state.value.sendingCode) return
                val phone = state.value.userName.trim()
                // The trimmed phone must match the shared pattern; on a mismatch only the error is
                // written and no job is launched.
                if (!LoginViewModel.PHONE_PATTERN.matches(phone)) {
                    state.update { it.copy(error = "请输入正确的手机号") }
                    return
                }
                // The error is cleared together with raising the flag, so an earlier format error
                // does not stay on screen during the send.
                state.update { it.copy(sendingCode = true, error = null) }
                vm.viewModelScope.launch(block = SendSmsCodeJob(vm, phone))
                return
            }
            1 -> {
                val vm = receiver as LoginViewModel
                val state = vm.mutableState
                // Toggling also clears the error, so a stale agreement error disappears as soon as
                // the user taps.
                state.update { it.copy(agreedPolicy = !it.agreedPolicy, error = null) }
                return
            }
            2 -> {
                val vm = receiver as LoginViewModel
                val state = vm.mutableState
                val uiState = state.value
                // Checks run in a fixed order: agreement first, then completeness via canSubmit,
                // then the phone format, which applies to SMS logins only.
                if (!uiState.agreedPolicy) {
                    state.update { it.copy(error = "请先阅读并同意《用户协议》《隐私政策》") }
                    return
                }
                if (!uiState.canSubmit()) {
                    // The missing-input message is chosen by credType, so SMS and password logins
                    // each name their own two fields.
                    val msg = if (uiState.credType == LoginType.SMS) "请输入手机号和验证码" else "请输入账号和密码"
                    state.update { it.copy(error = msg) }
                    return
                }
                // Password logins skip the phone pattern here, leaving canSubmit as their only
                // input check.
                if (uiState.credType == LoginType.SMS) {
                    val phone = uiState.userName.trim()
                    if (!LoginViewModel.PHONE_PATTERN.matches(phone)) {
                        state.update { it.copy(error = "请输入正确的手机号") }
                        return
                    }
                }
                state.update { it.copy(loading = true, error = null) }
                // uiState is the snapshot read before loading was set, so the launched work sees
                // the values as validated above.
                vm.viewModelScope.launch { LoginAction(uiState, vm) }
                return
            }
            3 -> {
                val vm = receiver as RegisterViewModel
                val state = vm.uiState
                // Same double-send guard as the login branch, applied to the register state.
                if (state.value.smsCountdown > 0 || state.value.sendingCode) return
                val phone = state.value.userName.trim()
                if (!RegisterViewModel.PHONE_PATTERN.matches(phone)) {
                    state.update { it.copy(error = "请输入正确的手机号") }
                    return
                }
                state.update { it.copy(sendingCode = true, error = null) }
                vm.viewModelScope.launch { sendRegisterCodeJob(vm, phone) }
                return
            }
            4 -> {
                val vm = receiver as RegisterViewModel
                val state = vm.uiState
                state.update { it.copy(agreed = !it.agreed, error = null) }
                return
            }
            5 -> {
                val vm = receiver as RegisterViewModel
                val state = vm.uiState
                val uiState = state.value
                // Register checks in order: nickname of at least 2 characters, phone pattern,
                // non-blank code, password length, matching confirmation, then agreement.
                if (uiState.nickName.length < 2) {
                    state.update { it.copy(error = "昵称至少2个字符") }
                    return
                }
                if (!RegisterViewModel.PHONE_PATTERN.matches(uiState.userName.trim())) {
                    state.update { it.copy(error = "请输入正确的手机号") }
                    return
                }
                if (uiState.code.isBlank()) {
                    state.update { it.copy(error = "请输入短信验证码") }
                    return
                }
                // Only a lower bound applies here. A 4-character password is rejected, while 5 or
                // more characters pass with no upper limit, unlike the reset branch.
                if (uiState.password.length < 5) {
                    state.update { it.copy(error = "密码至少5位") }
                    return
                }
                if (uiState.password != uiState.confirmPassword) {
                    state.update { it.copy(error = "两次密码不一致") }
                    return
                }
                if (!uiState.agreed) {
                    state.update { it.copy(error = "请先阅读并同意《用户协议》《隐私政策》") }
                    return
                }
                state.update { it.copy(loading = true, error = null) }
                vm.viewModelScope.launch { RegisterSubmitJob(vm, uiState) }
                return
            }
            6 -> {
                val vm = receiver as ResetPasswordViewModel
                val state = vm.mutableUiState
                if (state.value.smsCountdown > 0 || state.value.sendingCode) return
                val phone = state.value.phone.trim()
                if (!ResetPasswordViewModel.PHONE_PATTERN.matches(phone)) {
                    state.update { it.copy(error = "请输入正确的手机号") }
                    return
                }
                state.update { it.copy(sendingCode = true, error = null) }
                // SendResetCodeJob is the import alias for the reset package's SendSmsCodeJob,
                // which keeps it apart from the login branch's job.
                vm.viewModelScope.launch { SendResetCodeJob(vm, phone).run() }
                return
            }
            7 -> {
                val vm = receiver as ResetPasswordViewModel
                val state = vm.mutableUiState
                state.update { it.copy(agreed = !it.agreed, error = null) }
                return
            }
            8 -> {
                val vm = receiver as ResetPasswordViewModel
                val state = vm.mutableUiState
                val uiState = state.value
                if (!ResetPasswordViewModel.PHONE_PATTERN.matches(uiState.phone.trim())) {
                    state.update { it.copy(error = "请输入正确的手机号") }
                    return
                }
                if (uiState.code.isBlank()) {
                    state.update { it.copy(error = "请输入短信验证码") }
                    return
                }
                // The range is inclusive, so lengths 4 and 21 are rejected while 5 and 20 pass.
                if (uiState.newPassword.length !in 5..20) {
                    state.update { it.copy(error = "新密码长度必须在5-20位之间") }
                    return
                }
                // Equality is checked after the length check, so the mismatch error only appears
                // once the new password has a valid length.
                if (uiState.newPassword != uiState.confirmPassword) {
                    state.update { it.copy(error = "两次输入的新密码不一致") }
                    return
                }
                if (!uiState.agreed) {
                    state.update { it.copy(error = "请先阅读并同意《用户协议》《隐私政策》") }
                    return
                }
                state.update { it.copy(loading = true, error = null) }
                vm.viewModelScope.launch { ResetPasswordJob(vm, uiState).run() }
                return
            }
            9 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                // Setting actionTarget to null dismisses the message action target without
                // touching other state.
                state.update { it.copy(actionTarget = null) }
                return
            }
            10 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                state.update { it.copy(previewTarget = null) }
                return
            }
            11 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                val uiState = state.value
                // Only conversation ids with the g_ prefix open the picker and start loading
                // candidates; for other ids this branch changes nothing.
                if (uiState.conversationId.startsWith("g_")) {
                    state.update { it.copy(mentionPickerVisible = true) }
                    vm.viewModelScope.launch { LoadMentionCandidates(vm, uiState) }
                }
                return
            }
            12 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                state.update { it.copy(mentionPickerVisible = false) }
                return
            }
            13 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                val uiState = state.value
                // Acts as a toggle on the snapshot value: a visible panel is hidden, and a hidden
                // one is shown.
                if (uiState.emojiPanelVisible) {
                    state.update { it.copy(emojiPanelVisible = false) }
                } else {
                    state.update { it.copy(emojiPanelVisible = true) }
                    // Load the emoji list only the first time the panel opens
                    if (uiState.emojiItems.isEmpty()) {
                        vm.viewModelScope.launch { loadEmojiManifestContinuation(vm) }
                    }
                }
                return
            }
            14 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                state.update { it.copy(emojiPanelVisible = false) }
                return
            }
            15 -> {
                val vm = receiver as ChatViewModel
                // nextInt(6) yields 0..5, and adding 1 gives 1..6. For example, a draw of 3 sends
                // "#dice:4;".
                vm.submitText("#dice:${SecureRandom().nextInt(6) + 1};")
                return
            }
            16 -> {
                val vm = receiver as ChatViewModel
                // nextInt(3) yields 0..2 with no offset, so the sent text ranges from "#rps:0;" to
                // "#rps:2;".
                vm.submitText("#rps:${SecureRandom().nextInt(3)};")
                return
            }
            17 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                // The elvis return makes this a no-op when nothing is pinned; otherwise the view
                // is moved to the pinned message's id.
                val pinned = state.value.pinnedMessage ?: return
                vm.locateMessage(pinned.messageId)
                return
            }
            18 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                val message = state.value.pinnedMessage ?: return
                // The flag is set at once, before the closing job runs. The job receives the
                // pinned message captured above, not a later value.
                state.update { it.copy(pinnedDismissedTemporarily = true) }
                vm.viewModelScope.launch { PinnedMessageCloser(vm, message).invoke() }
                return
            }
            19 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                // The receipt flag flips only for g_ prefixed conversations; elsewhere it keeps
                // its current value.
                val isGroup = state.value.conversationId.startsWith("g_")
                if (isGroup) {
                    state.update { it.copy(isReceipt = !it.isReceipt) }
                }
                return
            }
            20 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                state.update { it.copy(quoteMessage = null) }
                return
            }
            21 -> {
                val vm = receiver as ChatViewModel
                // The input is read from uiStateFlow rather than uiState and handed unchanged to
                // submit.
                vm.submit(vm.uiStateFlow.value.input)
                return
            }
            22 -> {
                val vm = receiver as ChatViewModel
                val state = vm.uiState
                val uiState = state.value
                // Returns while a send or upload is in progress, or when no conversation id is
                // set.
                if (uiState.sending || uiState.uploading || uiState.conversationId.isBlank()) return
                val text = uiState.input.trim()
                // Blank text still sends when mentions exist. For example, input "  " with one
                // at-user id passes with text "".
                if (text.isEmpty() && uiState.atUserIds.isEmpty()) return
                // Clears any earlier failure flag and message while raising sending, so the retry
                // starts from a clean state.
                state.update { it.copy(sending = true, sendFailed = false, sendFailureMessage = null) }
                // The job gets the trimmed text and the receipt flag taken from the pre-update
                // snapshot.
                vm.viewModelScope.launch { sendTextContinuation(vm, uiState, text, uiState.isReceipt) }
                return
            }
            23 -> {
                val vm = receiver as CallViewModel
                vm.rtcSignalCoordinator.createOffer()
                return
            }
            24 -> {
                val vm = receiver as CallViewModel
                vm.rtcSignalCoordinator.createAnswer()
                return
            }
            25 -> {
                val vm = receiver as CallViewModel
                // The candidate string is built from the current time in milliseconds, so taps in
                // different milliseconds produce different strings.
                val candidate = "local-candidate-${System.currentTimeMillis()}"
                vm.rtcSignalCoordinator.sendCandidate(0, candidate, "0")
                return
            }
            26 -> {
                val vm = receiver as RtcCallViewModel
                vm.viewModelScope.launch(block = PreferenceReadCoroutine(vm))
                return
            }
            27 -> {
                val vm = receiver as ChatStore
                // Any running search is cancelled before the query and results are cleared; the
                // safe call skips this when no job exists.
                vm.searchJob?.cancel()
                vm._state.update {
                    it.copy(
                        query = "",
                        results = emptyList()
                    )
                }
                return
            }
            28 -> {
                val vm = receiver as FriendViewModel
                val state = vm.mutableState
                // Taps are ignored while sending is true.
                if (state.value.sending) return
                // targetUserId must be positive; 0 or a negative id only writes the error.
                if (state.value.targetUserId <= 0L) {
                    state.update { it.copy(error = "缺少对方信息，请返回重进") }
                    return
                }
                // FriendApplyAction receives the state value as it is at launch time.
                vm.viewModelScope.launch { FriendApplyAction(vm, state.value).perform() }
                return
            }
            else -> {
                val vm = receiver as FriendViewModel2
                val state = vm.mutableState
                // Taps are ignored while saving; otherwise the remark and any error are cleared
                // together.
                if (state.value.saving) return
                state.update { it.copy(remark = "", error = null) }
                return
            }
        }
    }
}
