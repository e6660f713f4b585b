/*
 * Runs a guarded callback from inside a coroutine body. create copies the holder, the action and
 * the condition into a new instance bound to the continuation, and invoke runs that copy's body at
 * once. The body checks a Boolean state and three flags of a SquareFeedUiState and calls the
 * action only if all of them allow it. It never suspends.
 */
package app.profile;

import androidx.compose.runtime.State;

/** Invokes {@link #action} when {@link #condition} is true, the holder has more and nothing is loading. */
public final class ConditionalInvokeSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The holder is captured once and its flags are read from this object at run time. A newer
     * state object is therefore seen only by a newly constructed lambda.
     */
    public final SquareFeedUiState holder;
    public final kotlin.jvm.functions.Function0 action;
    public final State condition;

    public ConditionalInvokeSuspendLambda(SquareFeedUiState holder, kotlin.jvm.functions.Function0 action, State condition,
                                   kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.action = action;
        this.condition = condition;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        kotlin.jvm.functions.Function0 action = this.action;
        State condition = this.condition;
        return new ConditionalInvokeSuspendLambda(holder, action, condition, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConditionalInvokeSuspendLambda lambda = (ConditionalInvokeSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // The condition state must hold a Boolean or the cast throws. Example: condition true,
        // hasMore true, loadingMore false and loading false runs the action once. If hasMore is
        // false or either loading flag is true, nothing happens.
        if (((Boolean) condition.getValue()).booleanValue()) {
            SquareFeedUiState state = holder;
            if (state.getHasMore() && !state.getLoadingMore() && !state.getLoading()) {
                action.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
