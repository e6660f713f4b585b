/*
 * One flow collector with three behaviours chosen by mode, where the three untyped fields are cast
 * to different types in each branch of emit. Mode 0 reads a shared SnackbarHostState and a shared
 * invite list, mode 1 shares a job reference and scope across emits, and mode 2 writes into a
 * produce-state scope. Each field must hold the type its branch casts to, or emit throws
 * ClassCastException.
 */
package app.profile

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.call.ui.RtcInvite
import app.input.PredicateInputs
import app.restart.RestartCancellation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// mode 0：登录/来电通知；mode 1：取消上一个任务后重新启动；mode 2：按条件更新 produceState 的值
class LoginStatusCollector(
    private val target: Any?,
    private val state: Any?,
    private val source: Any?,
    private val mode: Int,
) : FlowCollector<Any?> {

    /**
     * Builds a mode 2 collector; the arguments are reordered so the State lands in state and the
     * inputs in source, which is what the casts in emit expect.
     */
    constructor(
        producerScope: ProduceStateScope<Boolean>,
        inputs: PredicateInputs,
        closeAnimationRunning: State<(Any?, Any?) -> Boolean>,
    ) : this(producerScope, closeAnimationRunning, inputs, 2)

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // In mode 0, target must be a SnackbarHostState and source the mutable invite
                // list; state is cast only in the Default branch.
                val notice = value as RtcNotice
                val snackbars = target as SnackbarHostState
                val incomingInvites = source as SnapshotStateList<RtcInvite>
                when (notice) {
                    RtcNotice.ForceOffline -> {
                        // 被强制下线：关闭当前提示后以 Snackbar 提示
                        snackbars.currentSnackbarData?.dismiss()
                        // showSnackbar suspends until this snackbar is dismissed or times out, so
                        // the collector takes no further notice until then; dismissing the current
                        // snackbar first keeps the new one from waiting behind it.
                        snackbars.showSnackbar(
                            "您已在其他地方登录，将被强制下线",
                            withDismissAction = true,
                            duration = SnackbarDuration.Long
                        )
                    }

                    RtcNotice.Default -> {
                        val status = (state as State<*>).value
                        // Any status other than "login", including null, shows the expired
                        // message.
                        if (status != "login") {
                            snackbars.currentSnackbarData?.dismiss()
                            snackbars.showSnackbar(
                                "登录状态已失效，请重新登录",
                                withDismissAction = true,
                                duration = SnackbarDuration.Long
                            )
                        }
                    }

                    is RtcInviteNotice -> {
                        // 按 inviterId+targetId+isGroup+isVideo 联合判重
                        val invite = notice.invite
                        val duplicate = incomingInvites.any {
                            it.inviterId == invite.inviterId && it.targetId == invite.targetId &&
                                    it.isGroup == invite.isGroup && it.isVideo == invite.isVideo
                        }
                        // An invite matching an existing one on all four fields is dropped and
                        // leaves the list unchanged; any other fields of the invite are ignored in
                        // the comparison.
                        if (!duplicate) incomingInvites.add(invite)
                    }
                }
                return Unit
            }

            1 -> {
                val jobRef = target as Ref.ObjectRef<Job?>
                val scope = state as CoroutineScope
                val block = source as suspend (Any?) -> Unit
                // 先取消并等待上一个任务结束，再立即启动新任务
                val previous = jobRef.element
                if (previous != null) {
                    previous.cancel(RestartCancellation())
                    // join waits until the old job has finished cancelling, so the previous block
                    // has completed before the new one starts.
                    previous.join()
                }
                // UNDISPATCHED runs the block on the current thread up to its first suspension
                // before launch returns; the stored job is the one the next emit cancels.
                jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) { block(value) }
                return Unit
            }

            else -> {
                val visible = value as Boolean
                val closeAnimationRunning = state as State<(Any?, Any?) -> Boolean>
                val inputs = source as PredicateInputs
                val producerScope = target as ProduceStateScope<Boolean>
                // A hidden value yields false without calling the predicate. When visible, the
                // predicate gets the first input's current value and the second input's state
                // value, so a predicate returning true sets the produced value to true.
                val result = if (visible) {
                    closeAnimationRunning.value(inputs.first.current, inputs.second.value)
                } else {
                    false
                }
                producerScope.value = result
                return Unit
            }
        }
    }
}
