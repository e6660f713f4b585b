/*
 * Bundles a branch code and three untyped slots into a no-argument function object, so one
 * instance can be handed to a click or dialog callback and run its branch when invoked. Each
 * branch casts the slots to the types it needs, so the constructor arguments must match the chosen
 * code or invoke throws ClassCastException. Most branches write a MutableState, start a coroutine
 * or call a passed-in lambda. Branch 7 returns a built String and every other branch returns Unit.
 */
package app.chat2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.call.ui.RtcInvite
import app.chat.PinnedMessageUi
import app.profile.ActionCoroutine
import app.profile.AppUpdateViewModel
import app.profile.BlacklistRowUi
import app.profile.BlacklistViewModel
import app.profile.CopySupportNumberAction
import app.profile.GroupDetailUiState
import app.profile.GroupManageMemberUi
import app.profile.GroupMemberUi
import app.profile.GuideToolScreens
import app.profile.Noise
import app.profile.BlacklistRowRemover
import app.profile.RtcCallViewModel
import app.update.AppUpdateInfo
import app.util.saveQrCodeToGallery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

// Runs one of several UI actions chosen by [action]; the meaning of the three slots depends on the action.
class ActionHandler : () -> Any? {
    /**
     * Selects the branch in invoke: codes 0 through 12 each have their own branch, and any other
     * value falls to the else branch.
     */
    val action: Int
    val third: Any?
    val first: Any?
    val second: Any?

    constructor(third: MutableState<*>, first: Any?, second: MutableState<*>, action: Int) {
        this.action = action
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(first: Any?, second: Any?, third: Any?, action: Int) {
        this.action = action
        this.first = first
        this.second = second
        this.third = third
    }

    // Takes the third slot before the second one.
    constructor(first: Any?, third: Any?, second: Any?, action: Int, swapped: Boolean) {
        this.action = action
        this.first = first
        this.third = third
        this.second = second
    }

    override fun invoke(): Any? {
        when (action) {
            // Owners and managers of the pinned message get the flag in the third slot set to
            // true, and everyone else triggers the callback in the second slot instead.
            0 -> {
                val pinnedMessage = first as PinnedMessageUi
                if (pinnedMessage.isOwner || pinnedMessage.isManager) {
                    (third as MutableState<Boolean>).value = true
                } else {
                    (second as Function0<Unit>).invoke()
                }
                return Unit
            }
            1 -> {
                val info = first as AppUpdateInfo
                val context = third as Context
                // A failure to start the activity, such as no activity handling the VIEW intent,
                // is logged and not rethrown, so the update-info step below still runs.
                runCatching {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(info.apkUrl)).addFlags(268435456))
                }.onFailure { e2 ->
                    Timber.w(e2, "打开更新下载链接失败：${info.apkUrl}")
                }
                // Only a non-forced update clears the stored update info, so a forced update keeps
                // its value after the link is opened.
                if (!info.forceUpdate) (second as RtcCallViewModel).mutableUpdateInfo.value = null
                return Unit
            }
            // Declines the invite by passing false, then clears the state holder in the third
            // slot.
            2 -> {
                (first as RtcCallViewModel).respondToCall(second as RtcInvite, false)
                (third as MutableState<Any?>).value = null
                return Unit
            }
            3 -> {
                val groupDetailUiState = first as GroupDetailUiState
                // With a blank group number, neither the copy nor the callback in the second slot
                // runs.
                if (!groupDetailUiState.showGroupNumber.isBlank()) {
                    val groupNumber = groupDetailUiState.showGroupNumber
                    if (!groupNumber.isBlank()) {
                        val context = third as Context
                        // If the clipboard service is missing, the safe cast gives null and the
                        // copy is skipped without error, but the callback still runs.
                        val clipboardManager = context.getSystemService("clipboard") as? ClipboardManager
                        clipboardManager?.setPrimaryClip(ClipData.newPlainText("groupNumber", groupNumber))
                    }
                    (second as Function0<Unit>).invoke()
                    return Unit
                }
                return Unit
            }
            4 -> {
                // Passes the chosen member's id to the callback in the first slot, then clears the
                // state in the third slot.
                val userId = (second as GroupManageMemberUi).userId
                (first as (Long?) -> Unit)(userId)
                (third as MutableState<Any?>).value = null
                return Unit
            }
            5 -> {
                // Keeps only the selected ids from the second slot that still belong to a current
                // member; for example, members {1, 2} and selection {2, 5} store {2}.
                val memberIds = (first as List<GroupMemberUi>).map { item -> item.userId }.toSet()
                (third as MutableState<Any?>).value = (second as Set<Long>).filter {
                    memberIds.contains(it)
                }.toSet()
                return Unit
            }
            6 -> {
                val context = first as Context
                // Below API 29, writing to shared storage needs WRITE_EXTERNAL_STORAGE; if it is
                // not granted, the launcher requests it and nothing is saved on this call.
                if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    (second as ActivityResultLauncher<String>).launch("android.permission.WRITE_EXTERNAL_STORAGE")
                    return Unit
                }
                saveQrCodeToGallery(qrBitmap = third as Bitmap, context = context)
                return Unit
            }
            7 -> {
                // The text from the third slot is always included, while the first and second
                // slots are each added on a new line, with their own label, only when not blank.
                val sb = StringBuilder().append("本周工作内容：").append((third as MutableState<String>).value)
                val state = first as MutableState<String>
                if (!state.value.isBlank()) {
                    sb.append("\n遇到的问题：").append(state.value)
                }
                val state2 = second as MutableState<String>
                if (!state2.value.isBlank()) {
                    sb.append("\n下周计划：").append(state2.value)
                }
                return sb.toString()
            }
            8 -> {
                // A playing player is paused, with any pause error swallowed, and the flag is
                // cleared; a stopped one is passed to playWhiteNoise with the noise chosen in the
                // second slot.
                val playingState = third as MutableState<Boolean>
                val player = first as MediaPlayer
                if (playingState.value) {
                    runCatching {
                        player.pause()
                    }
                    playingState.value = false
                } else {
                    GuideToolScreens.playWhiteNoise(mp = player, playingState = playingState, noise = (second as MutableState<Noise>).value)
                }
                return Unit
            }
            9 -> {
                // Works like code 1, but clears the update state held by an AppUpdateViewModel.
                val updateInfo = first as AppUpdateInfo
                val context = third as Context
                runCatching {
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(updateInfo.apkUrl)).addFlags(268435456))
                }.onFailure { exception ->
                    Timber.w(exception, "打开更新下载链接失败：${updateInfo.apkUrl}")
                }
                if (!updateInfo.forceUpdate) (second as AppUpdateViewModel).updateInfoState.value = null
                return Unit
            }
            10 -> {
                val userId = (second as BlacklistRowUi).dto.userId
                val viewModel = first as BlacklistViewModel
                // Removal runs in the view model's scope, and the third-slot state is cleared
                // right away without waiting for the removal to finish.
                viewModel.viewModelScope.launch(block = BlacklistRowRemover(viewModel, userId))
                (third as MutableState<Any?>).value = null
                return Unit
            }
            11 -> {
                val context = first as Context
                val manager = (context.getSystemService("clipboard") as? ClipboardManager)
                // Copies a fixed support number to the clipboard, then launches a coroutine in the
                // given scope that receives the snackbar host.
                manager?.setPrimaryClip(ClipData.newPlainText("customer-service", "666666"))
                (second as CoroutineScope).launch(block = CopySupportNumberAction(third as SnackbarHostState))
                return Unit
            }
            12 -> {
                val textState = third as MutableState<String>
                // The value is trimmed before the empty check, so a nickname made only of spaces
                // counts as empty and gets the first hint.
                val hint = if (textState.value.trim().isEmpty()) "请填写昵称" else "已保存（演示）"
                (first as CoroutineScope).launch(block = ActionCoroutine(snackbarState = second as SnackbarHostState, hint = hint))
                return Unit
            }
            else -> {
                (third as MutableState<Boolean>).value = false
                val value = (second as MutableState<Boolean>).value
                (first as (Boolean) -> Unit)(value)
                return Unit
            }
        }
    }
}
