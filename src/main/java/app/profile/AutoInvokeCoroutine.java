/*
 * A coroutine body that calls onAutoTrigger at most once per run, and only when the visibility
 * state reads true and the HollowReviewSlice is neither loading nor at its end. create copies the
 * three captured values into a fresh instance, and invoke builds that instance and runs
 * invokeSuspend, which never suspends.
 */
package app.profile;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AutoInvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HollowReviewSlice state;
    public final Function0 onAutoTrigger;
    /**
     * Its value is cast to Boolean when read, so it must hold a Boolean.
     */
    public final State visibleState;

    public AutoInvokeCoroutine(HollowReviewSlice hollowReviewSlice, Function0 onAutoTrigger, State state, Continuation continuation) {
        super(2, continuation);
        this.state = hollowReviewSlice;
        this.onAutoTrigger = onAutoTrigger;
        this.visibleState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; each run gets a new instance carrying the same slice,
        // callback and state.
        return new AutoInvokeCoroutine(state, this.onAutoTrigger, this.visibleState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AutoInvokeCoroutine coroutine = (AutoInvokeCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body finishes without suspending, so invoke returns Unit itself rather than the
        // body's result.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resume is rethrown here, before the state is read.
        ResultKt.throwOnFailure(obj);
        // Trigger only when visible and neither loading nor exhausted.
        if ((Boolean) this.visibleState.getValue()) {
            HollowReviewSlice slice = this.state;
            if (!slice.getLoading() && !slice.getEndReached()) {
                this.onAutoTrigger.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
