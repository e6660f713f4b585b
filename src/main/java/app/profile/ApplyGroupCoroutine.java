/*
 * Runs a group-apply step as a coroutine body that never suspends. invoke builds a fresh instance
 * through create and runs invokeSuspend at once. Unless the captured state is loading, that calls
 * $onStart and then $onDone with the state's groupId and message.
 */
package app.profile;

import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.jvm.SuspendLambda;
import app.functions.Action0;
import app.functions.SuspendFunction2;
import app.result.ResultKt;

public final class ApplyGroupCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final ProfileSysNoticeDetailUiState $state;
    public final Action0 $onStart;
    public final SuspendFunction2 $onDone;

    public ApplyGroupCoroutine(ProfileSysNoticeDetailUiState state, Action0 onStart, SuspendFunction2 onDone, Continuation completion) {
        super(2, completion);
        $state = state;
        $onStart = onStart;
        $onDone = onDone;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Action0 onStart = this.$onStart;
        SuspendFunction2 onDone = this.$onDone;
        return new ApplyGroupCoroutine($state, onStart, onDone, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument must be a kotlinx.coroutines.b0_2 and the second a Continuation. Each
        // call works on a new copy holding the same captured state object.
        ApplyGroupCoroutine coroutine = (ApplyGroupCoroutine) create((kotlinx.coroutines.b0_2) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ProfileSysNoticeDetailUiState state = $state;
        // While state.loading is true, neither callback runs and Unit is returned.
        if (!state.loading) {
            this.$onStart.invoke();
            String groupId = state.groupId;
            String message = state.message;
            $onDone.invoke(groupId, message);
        }
        return Unit.INSTANCE;
    }
}
