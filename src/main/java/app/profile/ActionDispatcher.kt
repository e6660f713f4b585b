/*
 * Routes one callback value to one of several view models, picked by an integer opcode fixed at
 * construction. Each branch casts `self` and the incoming value to the types it expects, then
 * mostly rewrites a state flow with `update { it.copy(...) }`; some branches also launch a
 * coroutine job in the view model's scope. Toggle branches read a state snapshot first and skip
 * the change while a load or an earlier update of the same setting is in flight, which keeps one
 * job per setting. Text branches clean and cap input before storing it. Any opcode outside 0 to 28
 * falls through to the card-share branch.
 */
package app.profile

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The opcode and target are paired only by the caller; both casts run on each invoke, so a wrong
 * pairing surfaces as a ClassCastException at call time rather than at construction.
 */
internal class ActionDispatcher(
    private val opcode: Int,
    private val self: Any,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (opcode) {
            // Opcodes 0 to 3 share one shape: the boolean picks the message, ProfileFlagUpdater
            // gets a flag number and a coroutine action gets the view model. The flag numbers do
            // not follow opcode order: opcode 0 passes 2, 1 passes 1, 2 passes 4 and 3 passes 3.
            0 -> {
                val b = value as Boolean
                val self = this.self as GroupMemberViewModel
                self.runAction(
                    if (b) {
                        "已允许普通成员分享名片"
                    } else {
                        "已关闭普通成员分享名片"
                    },
                    ProfileFlagUpdater(b, flag = 2),
                    ShareCardPermissionUpdater(self, b, null)
                )
            }
            1 -> {
                val b = value as Boolean
                val self = this.self as GroupMemberViewModel
                self.runAction(
                    if (b) {
                        "已允许普通成员修改群昵称"
                    } else {
                        "已关闭普通成员修改群昵称"
                    },
                    ProfileFlagUpdater(b, flag = 1),
                    AllowNickChangeAction(self, b, null)
                )
            }
            2 -> {
                val b = value as Boolean
                val self = this.self as GroupMemberViewModel
                self.runAction(
                    if (b) {
                        "已允许普通成员发送图片"
                    } else {
                        "已关闭普通成员发送图片"
                    },
                    ProfileFlagUpdater(b, flag = 4),
                    GroupUploadPermissionUpdater(self, b, null)
                )
            }
            3 -> {
                val b = value as Boolean
                val self = this.self as GroupMemberViewModel
                self.runAction(
                    if (b) {
                        "已允许普通成员发送文件"
                    } else {
                        "已关闭普通成员发送文件"
                    },
                    ProfileFlagUpdater(b, flag = 3),
                    SetAllowUploadFileCoroutine(self, b, null)
                )
            }
            4 -> {
                // The keyword is forwarded untouched; no trimming or length cap is applied here.
                val keyword = value as String
                (self as GroupSearchViewModel).onQueryChanged(keyword)
                Unit
            }
            5 -> {
                val next = value as Boolean
                val self = this.self as ManualApproveViewModel
                // The snapshot is read before the update so that `current.manualApproveOn` still
                // holds the value from before this toggle.
                val current = self.uiState.value
                // While loading or while an earlier approve update runs, the tap is dropped and
                // the switch stays where it was.
                if (!current.loading && !current.updatingManualApprove) {
                    self.uiState.update {
                        it.copy(
                            manualApproveOn = next,
                            updatingManualApprove = true,
                            error = null
                        )
                    }
                    // the previous value is handed over so the job can roll back
                    self.viewModelScope.launch(
                        block = ManualApproveUpdater(self, next, current.manualApproveOn, null)
                    )
                }
            }
            6 -> {
                val msg = value as String
                (this.self as AccountViewModel).mutableState.update {
                    it.copy(error = msg)
                }
            }
            // Example: switching from tab 0 to tab 1 when `processed` has no items and `hasMore`
            // is false calls refresh(resetLists = false); with `hasMore` true nothing is refreshed
            // here.
            7 -> {
                val next = value as Int
                val vm = self as AccountViewModel2
                val current = vm.data.value
                // Selecting the tab that is already shown leaves state untouched and starts no
                // refresh.
                if (current.tab == next) return
                vm.data.update { it.copy(tab = next) }
                // State is read again after the update because `current` still carries the old
                // tab; tab 0 maps to `pending`, any other tab to `processed`.
                val latest = vm.data.value
                val target = if (latest.tab == 0) latest.pending else latest.processed
                if (target.items.isEmpty()) {
                    val recheck = vm.data.value
                    if (!(if (recheck.tab == 0) recheck.pending else recheck.processed).hasMore) {
                        vm.refresh(resetLists = false)
                    }
                }
            }
            8 -> {
                val query = value as String
                (self as FriendRequestViewModel).state.update {
                    it.copy(keyword = query)
                }
                Unit
            }
            // A real tab change resets the cursor to -1, sets `refreshing` and clears the error
            // before refresh(true), so the new tab starts loading from the beginning.
            9 -> {
                val tab = value as Int
                val vm = self as SquarePostViewModel
                val current = vm.state.value
                if (current.tab == tab) return
                vm.state.update {
                    it.copy(
                        tab = tab,
                        refreshing = true,
                        cursor = -1L,
                        error = null
                    )
                }
                vm.refresh(true)
            }
            10 -> {
                // Names are capped at 12 characters by take; a 14-character input keeps its first
                // 12 and the rest is dropped silently.
                val value = value as String
                (self as NicknameViewModel).uiState.update {
                    it.copy(
                        userName = value.take(12),
                    )
                }
            }
            11 -> {
                val value = value as Int
                (self as NicknameViewModel).uiState.update {
                    it.copy(sex = value)
                }
            }
            12 -> {
                // Signatures use the same silent truncation with a cap of 64 characters.
                val value = value as String
                (self as NicknameViewModel).uiState.update {
                    it.copy(signature = value.take(64))
                }
            }
            // Non-digits are dropped before the cap: "a1b2c3d4e5f6g7" becomes "1234567", which
            // is within the cap.
            13 -> {
                val value = value as String
                (self as LoginViewModel).uiState.update {
                    it.copy(newPhone = value.filter(Char::isDigit).take(11))
                }
            }
            // Same filtering as above, but the cap here is 6 digits.
            14 -> {
                val value = value as String
                (self as LoginViewModel).uiState.update {
                    it.copy(oldCode = value.filter(Char::isDigit).take(6))
                }
            }
            15 -> {
                val value = value as String
                (self as LoginViewModel).uiState.update {
                    it.copy(newCode = value.filter(Char::isDigit).take(6))
                }
            }
            16 -> {
                val next = value as Boolean
                // Same guarded toggle as opcode 5: the new value is shown at once with
                // `updatingAudioTip` set, and the snapshot's old `audioTipOn` goes to
                // AudioTipUpdater.
                val self = this.self as BlacklistViewModel
                val ui = self.uiState.value
                if (!ui.loading && !ui.updatingAudioTip) {
                    self.uiState.update {
                        it.copy(
                            audioTipOn = next,
                            updatingAudioTip = true,
                            message = null,
                            error = null
                        )
                    }
                    self.viewModelScope.launch(
                        block = AudioTipUpdater(self, next, ui.audioTipOn, null)
                    )
                }
            }
            17 -> {
                // Unlike opcode 16 this is not guarded: the flag and a fixed confirmation message
                // are written first, then reload() runs on the same view model, since also returns
                // its receiver.
                val next = value as Boolean
                (this.self as BlacklistViewModel).also { self ->
                    self.uiState.update {
                        it.copy(
                            vibrate = next,
                            message = "震动提醒已更新",
                            error = null,
                        )
                    }
                }.reload()
            }
            18 -> {
                val enabled = value as Boolean
                (this.self as BlacklistViewModel).also { viewModel ->
                    viewModel.uiState.update {
                        it.copy(
                            notifyShowDetail = enabled,
                            message = "通知详情设置已更新",
                            error = null,
                        )
                    }
                }.reload()
            }
            19 -> {
                // Tab 1 loads handled complaints only when that list is still empty; the check
                // reads state after the tab update, and other tabs load nothing here.
                val next = value as Int
                (this.self as ComplaintRepository).also { repository ->
                    repository.state.update {
                        it.copy(selectedTab = next)
                    }
                    if (next == 1 && repository.state.value.handled.isEmpty()) {
                        repository.viewModelScope.launch(
                            block = HandledComplaintsLoader(repository, null)
                        )
                    }
                }
            }
            20 -> {
                val next = value as Int
                (this.self as ProfileMySquarePostsViewModel).also { vm ->
                    val current = vm.state.value
                    if (current.userId <= 0L) return@also
                    vm.state.update { it.copy(targetTab = next) }
                    if (current.secondStepPlayable) {
                        vm.loadUser(current.userId, current.password, filter = next)
                    }
                }
            }
            21 -> {
                val targetIndex = value as Int
                (this.self as ComplaintImageViewModel).uiState.update {
                    it.copy(targetIndex = targetIndex)
                }
            }
            22 -> {
                val value = value as String
                (this.self as ComplaintImageViewModel).uiState.update {
                    it.copy(content = value.take(200))
                }
            }
            23 -> {
                // The image URI arrives as a string and is added to the existing `imageUris`.
                val uri = value as String
                (this.self as ComplaintImageViewModel).uiState.update {
                    it.copy(
                        imageUris = it.imageUris + uri,
                    )
                }
            }
            24 -> {
                // Each call launches its own PostLikeToggler for the given post id; nothing here
                // checks for a job already running.
                val id = value as Long
                (this.self as PostsRepository).also { vm ->
                    vm.viewModelScope.launch(block = PostLikeToggler(vm, id, null))
                }
            }
            25 -> {
                val text = value as String
                (this.self as PostImageViewModel).also {
                    // Text over 500 characters is rejected whole, not truncated as in other
                    // branches: a 501-character paste leaves the stored content unchanged.
                    if (text.length <= 500) {
                        it.state.update { state -> state.copy(content = text) }
                    }
                }
            }
            26 -> {
                val uri = value as Uri
                (this.self as PostImageViewModel).removeImage(uri)
            }
            27 -> {
                val shouldBlock = value as Boolean
                (this.self as ContactViewModel).also { viewModel ->
                    val current = viewModel.state.value
                    // While `blacklistApi` is true no toggle job starts; otherwise the snapshot
                    // and the requested block state both go to BlacklistToggler.
                    if (!current.blacklistApi) {
                        viewModel.viewModelScope.launch(
                            block = BlacklistToggler(current, viewModel, null, shouldBlock)
                        )
                    }
                }
            }
            28 -> {
                val deleteFlag = value as Boolean
                (this.self as ContactViewModel).also { viewModel ->
                    val current = viewModel.state.value
                    // Deletion needs an existing friend and no deletion in progress; the title is
                    // derived from the same snapshot before the job starts.
                    if (current.deleting || !current.isFriend) return@also
                    val title = ContactViewModel.titleOf(current)
                    viewModel.viewModelScope.launch(
                        block = FriendDeletion(viewModel, current.userId, deleteFlag, title, null)
                    )
                }
            }
            else -> {
                // Every opcode not matched above lands here, so the value must be a ShareTargetUi.
                val target = value as ShareTargetUi
                val viewModel = this.self as ContactViewModel
                val state = viewModel.state.value
                // the atomic flag lets only one share start
                if (state.userId > 0L && viewModel.sharingCard.compareAndSet(false, true)) {
                    // Loading is set only after the flag is won; CardShareSender receives the
                    // snapshot read before this update.
                    viewModel.state.update { it.copy(loading = true) }
                    viewModel.viewModelScope.launch(
                        block = CardShareSender(viewModel, state, target, null)
                    )
                }
            }
        }
    }
}
