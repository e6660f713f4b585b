package app.profile;

import androidx.compose.runtime.State;

/** Invokes {@link #action} when {@link #condition} is true, the holder has more and nothing is loading. */
public final class ConditionalInvokeSuspendLambda extends a4.j implements h4.n_2 {
    public final SquareFeedUiState holder;
    public final h4.a_2 action;
    public final State condition;

    public ConditionalInvokeSuspendLambda(SquareFeedUiState holder, h4.a_2 action, State condition,
                                   Y3.e_2 continuation) {
        super(2, continuation);
        this.holder = holder;
        this.action = action;
        this.condition = condition;
    }

    /**
     * The new instance keeps the same holder object, so a restarted run checks that object and not
     * a newer state.
     */
    @Override
    public final Y3.e_2 create(Object scope, Y3.e_2 continuation) {
        h4.a_2 action = this.action;
        State condition = this.condition;
        return new ConditionalInvokeSuspendLambda(holder, action, condition, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConditionalInvokeSuspendLambda lambda = (ConditionalInvokeSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (Y3.e_2) continuation);
        U3.L_2 unit = U3.L_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Z3.a_2 suspended = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(o);
        // The condition is read once when the body runs. A later change has no effect until the
        // coroutine runs again.
        if (((Boolean) condition.getValue()).booleanValue()) {
            SquareFeedUiState state = holder;
            // All three checks must pass. hasMore false stops the call, and either loading flag
            // being set skips it, so a load already running is not started twice.
            if (state.hasMore && !state.loadingMore && !state.loading) {
                action.invoke();
            }
        }
        return U3.L_2.a;
    }
}
