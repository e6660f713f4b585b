package app.profile;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that asks the view model to load the group with the stored id.
 */
public final class SetValueSuspendLambda extends a4.j implements h4.n_2 {
    public final GroupJoinViewModel action;
    public final long x;

    public SetValueSuspendLambda(GroupJoinViewModel groupJoinViewModel, long j, Y3.e_2 continuation) {
        super(2, continuation);
        this.action = groupJoinViewModel;
        this.x = j;
    }

    @Override
    public final Y3.e_2 create(Object obj, Y3.e_2 completion) {
        // Each start gets a fresh copy bound to the new completion, carrying the same view model
        // and id.
        return new SetValueSuspendLambda(this.action, this.x, completion);
    }

    @Override // h4.n_2
    public final Object invoke(Object obj, Object completion) {
        SetValueSuspendLambda created = (SetValueSuspendLambda) create((CoroutineScope) obj, (Y3.e_2) completion);
        U3.L_2 unit = U3.L_2.a;
        // The body runs straight through without suspending, so invoke returns right after it.
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z3.a_2 suspended = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(obj);
        this.action.loadGroup(this.x);
        return U3.L_2.a;
    }
}
