package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that asks the view model to load the group with the stored id.
 */
public final class SetValueSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupJoinViewModel action;
    public final long x;

    public SetValueSuspendLambda(GroupJoinViewModel groupJoinViewModel, long j, Continuation continuation) {
        super(2, continuation);
        this.action = groupJoinViewModel;
        this.x = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each start gets a fresh copy bound to the new completion, carrying the same view model
        // and id.
        return new SetValueSuspendLambda(this.action, this.x, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        SetValueSuspendLambda created = (SetValueSuspendLambda) create((CoroutineScope) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs straight through without suspending, so invoke returns right after it.
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.action.loadGroup(this.x);
        return Unit.INSTANCE;
    }
}
