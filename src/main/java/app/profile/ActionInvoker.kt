/*
 * Runs one of many view-model actions from a single no-argument callback, picked by switchId and
 * applied to the receiver held by the FunctionReferenceImpl base. Each branch casts the receiver
 * to the view model it expects and reads the current value of that model's state flow. It then
 * either patches the state through update with a copied value, or launches a coroutine block on
 * the model's viewModelScope. Most branches check busy flags such as saving, loading or submitting
 * first, so repeated taps while work is running do nothing, and failed input checks write an error
 * field instead of launching.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Extends FunctionReferenceImpl so an instance carries function-reference metadata (arity,
 * receiver, owner, name, signature, flags) while also being callable as () -> Any?.
 */
class ActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Selects which bound view-model action this reference runs.
    val switchId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * Each branch casts receiver with as, so a receiver of the wrong view-model type for the
     * chosen switchId throws ClassCastException instead of being ignored.
     */
    override fun invoke(): Any? {
        when (switchId) {
            0 -> {
                (receiver as FriendViewModel2).let { vm ->
                    val state = vm.mutableState
                    val current = state.value
                    // While a save is in progress the call is ignored entirely, even if friendId
                    // is invalid.
                    if (!current.saving) {
                        // A friendId of zero or below is treated as missing, so it sets an error
                        // and launches nothing.
                        if (current.friendId <= 0L) {
                            state.update { it.copy(error = "\u7f3a\u5c11\u597d\u53cb\u4fe1\u606f\uff0c\u8bf7\u8fd4\u56de\u91cd\u8fdb") }
                        } else {
                            // The coroutine is given the snapshot read above, not the live flow.
                            vm.viewModelScope.launch(block = ProfileUpdater(vm, current))
                        }
                    }
                }
            }

            1 -> (receiver as FriendViewModel2).let { vm ->
                vm.mutableState.update { it.copy(notice = null) }
            }

            2 -> (receiver as FriendApplyViewModel).refresh()

            // Passing an empty string resets the search query through the model's own change
            // handler.
            3 -> (receiver as FriendSearchViewModel).onQueryChanged("")

            4 -> (receiver as GroupChatViewModel).let { vm ->
                val state = vm.mutableUiState
                val current = state.value
                if (!current.loading) {
                    // isBlank treats whitespace-only input such as "   " the same as empty.
                    if (current.name.isBlank()) {
                        state.update { it.copy(error = "\u8bf7\u8f93\u5165\u6811\u6d1e\u540d\u79f0") }
                    } else {
                        vm.viewModelScope.launch(block = GroupUpsertCoroutine(vm, current))
                    }
                }
            }

            // All three sheet fields change in one update, so collectors never see a hidden sheet
            // that still holds items or a loading flag.
            5 -> (receiver as GroupRulesViewModel).let { vm ->
                vm.mutableState.update {
                    it.copy(
                        sheetItems = emptyList(),
                        sheetVisible = false,
                        sheetLoading = false
                    )
                }
            }

            6 -> (receiver as GroupRulesViewModel).mutableState.let { state ->
                val current = state.value
                // The manage dialog opens only for an owner or manager who has not quit; otherwise
                // the call changes nothing.
                if (!current.isQuit && (current.isOwner || current.isManager)) {
                    state.update { it.copy(manageDialogVisible = true) }
                }
            }

            7 -> (receiver as GroupRulesViewModel).let { vm ->
                vm.mutableState.update { it.copy(manageDialogVisible = false) }
            }

            8 -> (receiver as GroupRulesViewModel).mutableState.let { state ->
                val current = state.value
                // The remove dialog opens only when isQuit is true, the opposite condition to the
                // manage dialog above.
                if (current.isQuit) {
                    state.update { it.copy(removeDialogVisible = true) }
                }
            }

            9 -> (receiver as GroupRulesViewModel).let { vm ->
                vm.mutableState.update { it.copy(removeDialogVisible = false) }
            }

            10 -> (receiver as GroupRulesViewModel).let { vm ->
                vm.mutableState.update {
                    it.copy(
                        noticeTitle = null,
                        noticeMessage = null
                    )
                }
            }

            11 -> (receiver as GroupRulesViewModel).let { vm ->
                vm.mutableState.update { it.copy(actionError = null) }
            }

            12 -> (receiver as GroupRulesViewModel).let { vm ->
                val current = vm.mutableState.value
                // Loading needs a positive groupId, at least one of the three permission flags,
                // and no action already running; if any check fails, nothing happens and no error
                // is shown.
                if (current.groupId > 0L && (current.isOwner || current.isManager || current.isAllowShareCard) && !current.actionLoading) {
                    vm.viewModelScope.launch(block = ConversationLoader(vm, current))
                }
            }

            13 -> (receiver as AccountViewModel).let { vm ->
                val state = vm.mutableState
                val current = state.value
                // Both saving and uploading block a new save, so an unfinished upload cannot be
                // overtaken by a save.
                if (!current.saving && !current.uploading) {
                    if (current.name.isBlank()) {
                        state.update { it.copy(actionError = "\u6811\u6d1e\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a") }
                    } else {
                        vm.viewModelScope.launch(block = GroupInfoSaveCoroutine(vm, current))
                    }
                }
            }

            // Checks every friend not already in the group and leaves existing members untouched;
            // the branch below unchecks them in the same way.
            14 -> (receiver as GroupViewModel3).let { vm ->
                vm.mutableState.update { current ->
                    current.copy(friends = current.friends.map { if (!it.alreadyInGroup) it.withChecked(true) else it })
                }
            }

            15 -> (receiver as GroupViewModel3).let { vm ->
                vm.mutableState.update { current ->
                    current.copy(friends = current.friends.map { if (!it.alreadyInGroup) it.withChecked(false) else it })
                }
            }

            16 -> (receiver as GroupJoinViewModel).let { vm ->
                vm.mutableState.update { it.copy(actionDialogMember = null) }
            }

            17 -> (receiver as GroupJoinViewModel).let { vm ->
                vm.mutableState.update { it.copy(memberCardForbiddenTip = null) }
            }

            18 -> (receiver as GroupManageViewModel).let { vm ->
                vm.mutableState.update { it.copy(actionNotice = null) }
            }

            19 -> (receiver as GroupSearchViewModel).onQueryChanged("")

            20 -> (receiver as GroupQrViewModel).let { vm ->
                vm.viewModelScope.launch(block = GroupListLoader(vm))
            }

            21 -> (receiver as GroupViewModel2).let { vm ->
                val current = vm.mutableState.value
                // Tab 0 selects the pending list and any other tab value selects processed, so tab
                // 1 or 2 both read processed.
                val slice = if (current.tab == 0) current.pending else current.processed
                // Loads the next page only when the chosen list is idle and not exhausted, so
                // repeated scroll-end calls do not stack requests.
                if (!slice.loading && !slice.exhausted) vm.reload(true)
            }

            // The two coroutines run independently; neither waits for the other, so they may
            // finish in either order.
            22 -> (receiver as FriendViewModel).let { vm ->
                vm.viewModelScope.launch(block = ProfileHomeLoader(vm))
                vm.viewModelScope.launch(block = FriendRequestCountLoader(vm))
            }

            23 -> (receiver as FriendRequestViewModel).let { vm ->
                vm.viewModelScope.launch(block = FriendListLoader2(vm))
                vm.viewModelScope.launch(block = FriendRequestCountLoader2(vm))
            }

            24 -> (receiver as SquarePostViewModel2).let { vm ->
                val current = vm.mutableState.value
                // Pagination guard: submit(false) runs only when nothing is loading and more items
                // remain.
                if (!current.loading && current.hasMore) vm.submit(false)
            }

            25 -> (receiver as ProfileEditViewModel).let { vm ->
                vm.viewModelScope.launch(block = UserProfileLoader(vm))
            }

            26 -> (receiver as ProfileEditViewModel).let { vm ->
                val state = vm.mutableUiState
                val current = state.value
                if (!current.saving && !current.loading) {
                    val nickname = current.nickName.trim()
                    // The range is inclusive on the trimmed name: "  a  " trims to length 1 and
                    // fails, 12 characters pass, 13 fail.
                    if (nickname.length !in 2..12) {
                        state.update { it.copy(error = "\u6635\u79f0\u9700 2-12 \u4f4d") }
                    } else {
                        // The trimmed nickname is passed separately, because the snapshot current
                        // still holds the untrimmed text.
                        vm.viewModelScope.launch(
                            block = SaveProfileAction(vm, current, nickname)
                        )
                    }
                }
            }

            27 -> (receiver as LoginViewModel).let { vm ->
                val state = vm.mutableUiState
                val current = state.value
                // A send is allowed only when no request is pending and the countdown has reached
                // zero or below.
                if (!current.sendingOld && current.oldCountdown <= 0) {
                    if (current.currentPhone.isBlank()) {
                        state.update { it.copy(error = "\u672a\u83b7\u53d6\u5230\u539f\u624b\u673a\u53f7") }
                    } else {
                        // sendingOld is set synchronously before launch, so a second call made
                        // before the coroutine starts already sees it and returns early.
                        state.update { it.copy(sendingOld = true, error = null) }
                        vm.viewModelScope.launch(
                            block = SendCodeJob(vm, current)
                        )
                    }
                }
            }

            28 -> (receiver as LoginViewModel).let { vm ->
                val state = vm.mutableUiState
                val current = state.value
                if (!current.sendingNew && current.newCountdown <= 0) {
                    val newPhone = current.newPhone.trim()
                    // Checks run in order and only the first failing one writes its error; the new
                    // number is compared after trimming.
                    when {
                        newPhone.isEmpty() -> {
                            state.update { it.copy(error = "\u8bf7\u8f93\u5165\u65b0\u624b\u673a\u53f7") }
                        }
                        // Regex.matches needs the whole trimmed string to fit the pattern, not
                        // just a part of it.
                        !vm.phonePattern.matches(newPhone) -> {
                            state.update { it.copy(error = "\u65b0\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e") }
                        }
                        // The trimmed new number is compared with currentPhone exactly as stored,
                        // so the same number cannot be chosen twice.
                        newPhone == current.currentPhone -> {
                            state.update { it.copy(error = "\u65b0\u624b\u673a\u53f7\u4e0d\u80fd\u4e0e\u539f\u624b\u673a\u53f7\u76f8\u540c") }
                        }
                        else -> {
                            // sendingNew is set before launch for the same re-entry reason as the
                            // old-phone send.
                            state.update { it.copy(sendingNew = true, error = null) }
                            vm.viewModelScope.launch(
                                block = SendCodeCoroutine(vm, newPhone)
                            )
                        }
                    }
                }
            }

            else -> (receiver as LoginViewModel).let { vm ->
                val state = vm.mutableUiState
                val current = state.value
                // The final submit is ignored while a submit is running or after success, so a
                // completed change cannot be sent again.
                if (!current.submitting && !current.success) {
                    val oldCode = current.oldCode.trim()
                    val newPhone = current.newPhone.trim()
                    val newCode = current.newCode.trim()
                    // Fields are checked in screen order, old code first and new code last, so the
                    // user sees the earliest missing item.
                    when {
                        oldCode.isEmpty() -> {
                            state.update { it.copy(error = "\u8bf7\u8f93\u5165\u539f\u624b\u673a\u53f7\u9a8c\u8bc1\u7801") }
                        }
                        newPhone.isEmpty() -> {
                            state.update { it.copy(error = "\u8bf7\u8f93\u5165\u65b0\u624b\u673a\u53f7") }
                        }
                        !vm.phonePattern.matches(newPhone) -> {
                            state.update { it.copy(error = "\u65b0\u624b\u673a\u53f7\u683c\u5f0f\u4e0d\u6b63\u786e") }
                        }
                        newPhone == current.currentPhone -> {
                            state.update { it.copy(error = "\u65b0\u624b\u673a\u53f7\u4e0d\u80fd\u4e0e\u539f\u624b\u673a\u53f7\u76f8\u540c") }
                        }
                        newCode.isEmpty() -> {
                            state.update { it.copy(error = "\u8bf7\u8f93\u5165\u65b0\u624b\u673a\u53f7\u9a8c\u8bc1\u7801") }
                        }
                        else -> {
                            // submitting is set before launch and error is cleared, so a stale
                            // message does not stay visible during the request.
                            state.update { it.copy(submitting = true, error = null) }
                            vm.viewModelScope.launch(
                                block = ChangePhoneJob(vm, oldCode, newPhone, newCode)
                            )
                        }
                    }
                }
            }
        }
        // Every branch ends here, so callers always get Unit whatever the branch did.
        return Unit
    }
}
