/*
 * Routes UI callbacks to view model state changes using an integer id fixed at construction, so
 * one function object type can stand in for many separate lambdas. Ids 0 to 12 write text fields
 * of the login, registration and password reset forms. Ids 14 to 26 drive the chat screen, 27 runs
 * a debounced search, and 28 and every other id edit friend profile fields. Most branches copy the
 * current state with one field changed inside update, while network work is launched in the
 * receiver's viewModelScope. Only id 13 handles hardware key events and returns whether the key
 * was consumed; every other branch returns Unit.
 */
package app.bind

import G0.b0_2
import H.K0_2
import H.L0_2
import M0.U_2
import M0.b_2
import N.X_2
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.chat.DefaultEmoji
import app.chat.EmojiItem
import app.chat.MentionCandidateUi
import app.chat2.ChatViewModel
import app.chat2.ReadLeafState
import com.obmevio.kxmysc.android.core.model.MessageStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import p0.c_2
import p0.e_2
import p0.f_2

/**
 * 通用 Action 分发：[dispatchId] 区分具体方法，[receiver] 为对应的 ViewModel 或实例。
 */
class ActionDispatcher(
    private val dispatchId: Int,
    private val receiver: Any,
) : (Any?) -> Any? {
    /**
     * Both arg and receiver are cast without checks. Pairing an id with the wrong receiver or
     * argument type therefore throws ClassCastException when the function is called, not when it
     * is constructed.
     */
    override fun invoke(arg: Any?): Any? {
        when (dispatchId) {
            0 -> {
                (receiver as app.bind.LoginViewModel)._uiState.update { it.copy(userName = arg as String) }
            }

            1 -> {
                (receiver as app.bind.LoginViewModel)._uiState.update { it.copy(password = arg as String) }
            }

            2 -> {
                // Non-digits are dropped before truncation, so pasting "12a3-4567" gives "1234567"
                // and then the stored code "123456". Ids 6 and 10 apply the same rule.
                val digits = (arg as String).filter(Char::isDigit)
                (receiver as app.bind.LoginViewModel)._uiState.update {
                    it.copy(code = digits.take(6))
                }
            }

            3 -> {
                val t = arg as LoginType
                (receiver as app.bind.LoginViewModel)._uiState.update { it.copy(credType = t) }
            }

            4 -> {
                (receiver as app.auth.register.RegisterViewModel)._uiState.update { it.copy(nickName = arg as String) }
            }

            5 -> {
                (receiver as app.auth.register.RegisterViewModel)._uiState.update { it.copy(userName = arg as String) }
            }

            6 -> {
                val digits = (arg as String).filter(Char::isDigit)
                (receiver as app.auth.register.RegisterViewModel)._uiState.update {
                    it.copy(code = digits.take(6))
                }
            }

            7 -> {
                (receiver as app.auth.register.RegisterViewModel)._uiState.update { it.copy(password = arg as String) }
            }

            8 -> {
                (receiver as app.auth.register.RegisterViewModel)._uiState.update { it.copy(confirmPassword = arg as String) }
            }

            9 -> {
                (receiver as app.resetpassword.ResetPasswordViewModel)._uiState.update { it.copy(phone = arg as String) }
            }

            10 -> {
                val digits = (arg as String).filter(Char::isDigit)
                (receiver as app.resetpassword.ResetPasswordViewModel)._uiState.update {
                    it.copy(code = digits.take(6))
                }
            }

            11 -> {
                (receiver as app.resetpassword.ResetPasswordViewModel)._uiState.update {
                    it.copy(newPassword = arg as String)
                }
            }

            12 -> {
                (receiver as app.resetpassword.ResetPasswordViewModel)._uiState.update {
                    it.copy(confirmPassword = arg as String)
                }
            }

            13 -> {
                // The argument wraps a platform KeyEvent. This branch returns true only when the
                // key produced committed text, or a command that ran and left its result flag
                // true.
                val keyEvent = (arg as c_2).a
                val input = receiver as L0_2
                val action = keyEvent.action
                var handled = true
                // Only key-down events whose unicode character is not a control character can
                // produce text. Key releases and control keys go to the command path below.
                val commit: b_2? = if (action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    // 死键（重音符）与下一个字符组合
                    val combiner = input.i
                    val unicodeChar = keyEvent.unicodeChar
                    // A dead key such as an accent arrives with the COMBINING_ACCENT bit set. Its
                    // masked accent is stored in the combiner and nothing is committed for this
                    // press.
                    val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        combiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        val deadChar = combiner.a
                        if (deadChar != null) {
                            combiner.a = null
                            // getDeadChar returns 0 when the stored accent cannot combine with
                            // this character, so the plain character is committed instead. In both
                            // cases the stored accent has already been cleared, so it applies to
                            // one following key only.
                            val combined = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                            if (combined == 0) unicodeChar else combined
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint turns characters outside the basic plane into a
                        // surrogate pair instead of a truncated char.
                        b_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                val selectionState = input.f
                val editable = input.d
                var consumed = false
                // Text is committed only when the field is editable. Otherwise the key is reported
                // as not consumed.
                if (commit != null) {
                    if (editable) {
                        input.a(listOf(commit))
                        selectionState.a = null
                    } else {
                        handled = false
                    }
                    consumed = handled
                } else {
                    // Keys that produced no text are classified and, when the type matches, mapped
                    // to an editing command. A command of 0 means none, and the key stays
                    // unconsumed.
                    val type = f_2.K(keyEvent)
                    if (e_2.a(type, e_2.b)) {
                        val command = input.j.t(keyEvent)
                        if (command != 0) {
                            // 命令序号决定该命令是否会修改文本
                            val editsText = when (command) {
                                in 1..17, in 26..43 -> false
                                in 18..25, in 44..48 -> true
                                else -> throw NullPointerException()
                            }
                            // A text-editing command on a non-editable field is skipped and leaves
                            // consumed false, while non-editing commands still run.
                            if (!editsText || editable) {
                                val result = Ref.BooleanRef()
                                result.element = true
                                // result starts as true and is passed to K0_2 together with the
                                // command. The final consumed value is whatever result holds after
                                // the block runs on the selection built from the current value,
                                // offset mapping and layout.
                                val commandBlock = K0_2(command, input, result)
                                val layoutResult = input.a.d()
                                val value = input.c
                                val offsetMapping = input.g
                                val selection = X_2(value, offsetMapping, layoutResult, selectionState)
                                commandBlock.invoke(selection)
                                // The new value is pushed through the callback only when one of
                                // the two compared pairs differs from the current value, so a
                                // command that changes nothing sends no update.
                                if (!b0_2.a(selection.f, value.b) || selection.g != value.a) {
                                    input.k.invoke(U_2.a(selection.h, selection.g, selection.f, 4))
                                }
                                input.h?.f = true
                                consumed = result.element
                            }
                        }
                    }
                }
                return consumed
            }

            14 -> {
                // Taking a Number lets both Int and Long ids convert to the Long key used by the
                // retry maps.
                val localId = (arg as Number).toLong()
                val vm = receiver as ChatViewModel
                val now = System.currentTimeMillis()
                val nextAllowed = vm.retryNextAllowedAt
                // A retry requested before the stored time for this message is dropped silently. A
                // missing entry counts as 0, so the first retry passes this check.
                if (now >= (nextAllowed[localId] ?: 0L)) {
                    val attempts = vm.retryAttempts
                    val attempt = attempts[localId] ?: 0
                    attempts[localId] = attempt + 1
                    // 指数退避，上限为 retryMaxDelayMs
                    val backoff = (vm.retryBaseDelayMs * (1L shl attempt)).coerceAtMost(vm.retryMaxDelayMs)
                    nextAllowed[localId] = now + backoff
                    // The counters are updated before the launch. A copy of the cooldown map goes
                    // into the UI state, so later changes to the map do not alter the published
                    // snapshot.
                    vm._uiState.update { it.copy(retryCooldowns = nextAllowed.toMap()) }
                    vm.viewModelScope.launch {
                        vm.retryBlockedMessage(localId)
                    }
                }
            }

            15 -> {
                val messageLocalId = (arg as Number).toLong()
                val vm = receiver as ChatViewModel
                val conversationId = vm._uiState.value.conversationId
                // With a blank conversation id the request is dropped without any state change. Id
                // 16 applies the same guard before recalling.
                if (!conversationId.isBlank()) {
                    vm.viewModelScope.launch {
                        vm.prepareEmoji(conversationId, messageLocalId)
                    }
                }
            }

            16 -> {
                val messageLocalId = (arg as Number).toLong()
                val vm = receiver as ChatViewModel
                val conversationId = vm._uiState.value.conversationId
                if (!conversationId.isBlank()) {
                    vm.viewModelScope.launch {
                        vm.recallMessage(conversationId, messageLocalId)
                    }
                }
            }

            17 -> {
                val messageLocalId = (arg as Number).toLong()
                val vm = receiver as ChatViewModel
                val message = vm._uiState.value.messages.find { it.localId == messageLocalId }
                // Only a message still present in the loaded list and not recalled can be pinned.
                // Any other id leaves the state unchanged.
                if (message != null && message.status != MessageStatus.RECALL.code) {
                    vm._uiState.update { it.copy(pinnedMessage = message) }
                }
            }

            18 -> {
                // The argument may be null and is passed on unchanged.
                val conversationId = arg as Long?
                (receiver as ChatViewModel).openConversation(conversationId)
            }

            19 -> {
                val candidate = arg as MentionCandidateUi
                val vm = receiver as ChatViewModel
                vm._uiState.update { state ->
                    val userId = candidate.userId
                    // A user already in atUserIds only closes the picker. The same person cannot
                    // be tagged twice, and the input is left untouched.
                    if (state.atUserIds.contains(userId)) {
                        state.copy(showMentionPicker = false)
                    } else {
                        val tag = "@${candidate.name}"
                        val prefix = state.input
                        // "hi" becomes "hi @Ann " and empty input becomes "@Ann ". A prefix ending
                        // in a space or '@' gets no extra space, and "hi @" becomes "hi @Ann ".
                        val needsSpace = prefix.isNotEmpty() && !prefix.endsWith(' ') && !prefix.endsWith('@')
                        state.copy(
                            input = buildString {
                                append(prefix)
                                if (needsSpace) append(' ')
                                // When the input already ends with '@', only the name is appended,
                                // which avoids a doubled '@'.
                                append(if (prefix.endsWith('@')) candidate.name else tag)
                                append(' ')
                            },
                            atUserIds = state.atUserIds + userId,
                            showMentionPicker = false
                        )
                    }
                }
            }

            20 -> {
                val emoji = arg as EmojiItem
                val vm = receiver as ChatViewModel
                val current = vm._uiState.value
                // The send is ignored while another send or upload is in progress or when no
                // conversation id is set. The snapshot taken here, before the error and picker
                // flags are cleared, is the one sendEmoji receives.
                if (!current.sending && !current.uploading && !current.conversationId.isBlank()) {
                    vm._uiState.update {
                        it.copy(showInputError = false, inputErrorMessage = null, showEmojiPicker = false)
                    }
                    vm.viewModelScope.launch {
                        vm.sendEmoji(current, emoji)
                    }
                }
            }

            21 -> {
                val emoji = arg as DefaultEmoji
                val vm = receiver as ChatViewModel
                vm._uiState.update {
                    // The emoji token is appended to the end of the input, and any input error
                    // being shown is cleared.
                    it.copy(input = it.input + emoji.token, showInputError = false, inputErrorMessage = null)
                }
            }

            22 -> {
                val messageLocalId = (arg as Number).toLong()
                val vm = receiver as ChatViewModel
                val current = vm._uiState.value
                val message = current.messages.find { it.localId == messageLocalId }
                // The read list opens only for the user's own messages that have a receipt and a
                // non-null sendTime. Anything else is ignored.
                if (message != null && message.isSelf && message.receipt) {
                    val serverMessageId = message.sendTime
                    if (serverMessageId != null) {
                        // The read leaf state is published before the coroutine starts, and
                        // openReadLeaf gets the snapshot taken before that update.
                        vm._uiState.update { it.copy(readLeaf = ReadLeafState(message, true, null)) }
                        vm.viewModelScope.launch {
                            vm.openReadLeaf(current, serverMessageId, message, messageLocalId)
                        }
                    }
                }
            }

            23 -> {
                val input = arg as String
                (receiver as ChatViewModel)._uiState.update {
                    // Each edit of the input also hides an error that was shown for the previous
                    // text.
                    it.copy(input = input, showInputError = false, inputErrorMessage = null)
                }
            }

            24 -> {
                val text = arg as String
                val vm = receiver as ChatViewModel
                // Ids 24 to 26 share runTextAction and differ only in the lambda, which receives
                // the content to retry, resend or submit.
                vm.runTextAction(text) { content -> vm.retryFailed(content) }
            }

            25 -> {
                val text = arg as String
                val vm = receiver as ChatViewModel
                vm.runTextAction(text) { content -> vm.resendText(content) }
            }

            26 -> {
                val text = arg as String
                val vm = receiver as ChatViewModel
                vm.runTextAction(text) { content -> vm.submitText(content) }
            }

            27 -> {
                val query = arg as String
                val vm = receiver as app.profile.ChatStore
                // The query is capped at 60 characters before it is stored and searched, so the
                // shown query and the searched query match.
                val sanitized = query.take(60)
                vm._state.update { it.copy(query = sanitized) }
                // Cancelling the previous job first means only the newest query outlives the
                // debounce delay. A job cancelled during the delay never sets loading.
                vm.searchJob?.cancel()
                if (sanitized.isBlank()) {
                    // A blank query clears the results at once and skips the search.
                    vm._state.update { it.copy(results = emptyList(), loading = false) }
                } else {
                    vm.searchJob = vm.viewModelScope.launch {
                        kotlinx.coroutines.delay(vm.searchDebounceMs)
                        vm._state.update { it.copy(loading = true, error = null) }
                        // The search runs with the configured limit only after the delay, and its
                        // results replace the list instead of being added to it.
                        val results = vm.searcher(sanitized, vm.searchLimit)
                        vm._state.update { it.copy(loading = false, results = results) }
                    }
                }
            }

            28 -> {
                // The remark is capped at 100 characters before it reaches the state.
                val remark = (arg as String).take(100)
                (receiver as app.profile.FriendViewModel).mutableState.update { it.copy(remark = remark) }
            }

            else -> {
                // Any id not listed above lands here and casts the receiver to
                // FriendViewModel. The message is capped at 20 characters.
                val message = (arg as String).take(20)
                (receiver as app.profile.FriendViewModel).mutableState.update { it.copy(message = message) }
            }
        }
        // Every branch except id 13, which returns its Boolean early, ends here and returns Unit.
        return Unit
    }
}
