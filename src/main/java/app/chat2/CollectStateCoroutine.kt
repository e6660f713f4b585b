/*
 * Suspends on the receiver scope, passing a ProgressStateCallback built from the progress and
 * visibility states into u.t_2.i.
 */
package app.chat2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/** 在输入作用域内挂起处理，把进度与可见状态交给回调更新。 */
internal suspend fun r0.U_2.collectStateCoroutine(
    progressState: MutableFloatState,
    visibleState: MutableState<Boolean>,
) {
    u.t_2.i(
        this,
        w.s1_2(false, ProgressStateCallback(progressState, visibleState), null),
    )
}
