/*
 * Wraps a single call to SquarePostViewModel.refresh in a coroutine body. invoke first builds a
 * fresh copy through create, bound to the given continuation, and then runs invokeSuspend on that
 * copy directly. The body rethrows any failure carried in its argument, calls refresh once and
 * finishes without suspending.
 */
package app.profile;

/** Coroutine body that calls {@link SquarePostViewModel#refresh()}. */
public final class ActionSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SquarePostViewModel target;

    public ActionSuspendLambda(SquarePostViewModel target, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ActionSuspendLambda(target, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The value returned by invokeSuspend is dropped, so unit comes back whatever refresh
        // does. An exception thrown by refresh still propagates to the caller.
        ActionSuspendLambda suspendLambda = (ActionSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        suspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        target.refresh();
        return kotlin.Unit.INSTANCE;
    }
}
