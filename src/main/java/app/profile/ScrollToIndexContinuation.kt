/*
 * Runs as a two-state suspend lambda. On its first resume it reads the int values of scrollState's
 * d and a members and passes d minus a, with a default SpringSpec, to t5.d_2.i. For example, d=7
 * and a=3 pass 4.
 */
package app.profile

import androidx.compose.animation.core.SpringSpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

// Animates the state across the gap between its two tracked int positions (d minus a).
class ScrollToIndexContinuation(
    val scrollState: u.K0_2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {

    /**
     * 0 means not started, and 1 means waiting for the call to resume. Any other value throws.
     */
    var label: Int = 0

    public override fun invokeSuspend(p0: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                p0.getOrThrow()
                val intValue = scrollState.d.intValue
                // label is set before the call, so a resume after suspension enters branch 1
                // instead of starting again.
                label = 1
                val spec = SpringSpec<Float>()
                val outcome = t5.d_2.i(scrollState, intValue - scrollState.a.intValue, spec, this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            // After resuming, only a failure is rethrown. Success falls through to return Unit.
            1 -> p0.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Each invocation builds a fresh instance, so every run starts with its own label at 0.
     */
    public override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ScrollToIndexContinuation(scrollState, continuation as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as ScrollToIndexContinuation).invokeSuspend(Result.success(Unit))
    }

}
