/*
 * Coroutine body that reads the group-creation state once and, if a group id is set, hands it to
 * onCount as a boxed Long. invoke builds a fresh copy through create and runs its body directly.
 * The body has no suspension point, so it finishes in that one pass and returns Unit.
 */
package app.profile;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public final class ForwardCountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State state;
    public final Function1 onCount;

    public ForwardCountCoroutine(State state, Function1 onCount, Continuation completion) {
        super(2, completion);
        this.state = state;
        this.onCount = onCount;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ForwardCountCoroutine(this.state, this.onCount, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        ForwardCountCoroutine forwardCountCoroutine = (ForwardCountCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        forwardCountCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // state must hold a GroupCreateUiState or this cast throws. When the id is null the
        // callback is not called; an id of 42 reaches onCount as Long 42.
        Number createdGroupId = ((GroupCreateUiState) this.state.getValue()).getCreatedGroupId();
        if (createdGroupId != null) {
            long longValue = createdGroupId.longValue();
            Long boxed = new Long(longValue);
            this.onCount.invoke(boxed);
        }
        return Unit.INSTANCE;
    }
}
