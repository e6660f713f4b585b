/*
 * Coroutine block that calls loadGroup on a stored GroupJoinViewModel with a stored long,
 * finishing in one step without suspending.
 */
package app.profile;

import kotlinx.coroutines.CoroutineScope;

public final class SetValueSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GroupJoinViewModel action;
    public final long x;

    public SetValueSuspendLambda(GroupJoinViewModel groupJoinViewModel, long j, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.action = groupJoinViewModel;
        this.x = j;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // create copies the view model and the value into a fresh instance bound to the new
        // completion, so each launch gets its own frame.
        return new SetValueSuspendLambda(this.action, this.x, completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object completion) {
        SetValueSuspendLambda created = (SetValueSuspendLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the block was resumed with a failure, so loadGroup runs only
        // on a normal start; the result is Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        this.action.loadGroup(this.x);
        return kotlin.Unit.INSTANCE;
    }
}
