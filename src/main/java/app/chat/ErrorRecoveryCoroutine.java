/*
 * Suspend lambda of two arguments: invoke builds a fresh instance through create and runs its body
 * once with Unit, and the body never suspends and always returns Unit when it does not throw.
 */
package app.chat;

import kotlinx.coroutines.flow.MutableStateFlow;

/** Resets the repository's sync-running flow to {@code false}. */
public final class ErrorRecoveryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ChatSyncRepository owner;

    public ErrorRecoveryCoroutine(
            ChatSyncRepository owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure, so in that case the flag is left
        // unchanged.
        kotlin.ResultKt.throwOnFailure(result);
        ((MutableStateFlow) owner.getSyncRunningFlow()).setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value,
                               kotlin.coroutines.Continuation completion) {
        // The value argument is ignored; each call gets a new instance bound to the same owner.
        return new ErrorRecoveryCoroutine(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ErrorRecoveryCoroutine coroutine =
                (ErrorRecoveryCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The return of invokeSuspend is dropped, so invoke returns Unit unless the body throws.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
