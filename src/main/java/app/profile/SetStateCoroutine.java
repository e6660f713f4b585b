package app.profile;

public final class SetStateCoroutine extends a4.j implements h4.n_2 {
    public final GroupViewModel owner;
    public final long value;

    @Override
    public final Y3.e_2 create(Object value, Y3.e_2 completion) {
        return new SetStateCoroutine(this.owner, this.value, completion);
    }

    /**
     * Builds a fresh instance for each call and runs the body directly. The body never suspends.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        SetStateCoroutine setStateCoroutine = (SetStateCoroutine) create((kotlinx.coroutines.b0_2) scope, (Y3.e_2) continuation);
        U3.L_2 unit = U3.L_2.a;
        setStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z3.a_2 coroutineSingletons = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(result);
        long value = this.value;
        // Always passes true as the second argument, whatever the caller's state.
        this.owner.loadGroup(value, true);
        return U3.L_2.a;
    }

    public SetStateCoroutine(GroupViewModel groupViewModel, long value, Y3.e_2 continuation) {
        super(2, continuation);
        this.owner = groupViewModel;
        this.value = value;
    }
}
