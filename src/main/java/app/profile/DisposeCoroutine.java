package app.profile;

public final class DisposeCoroutine extends a4.j implements h4.n_2 {
    public final d0.s_2 scope;
    public final y0.D1_2 listener;

    @Override
    public final Y3.e_2 create(Object value, Y3.e_2 completion) {
        return new DisposeCoroutine(this.scope, this.listener, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        DisposeCoroutine disposeCoroutine = (DisposeCoroutine) create((kotlinx.coroutines.b0_2) coroutineScope, (Y3.e_2) continuation);
        U3.L_2 unit = U3.L_2.a;
        disposeCoroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Does the same work as DisposeCallback, but inside a coroutine. The scope is released first,
     * and the listener is notified only when non-null.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Z3.a_2 coroutineSingletons = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(result);
        this.scope.b();
        y0.D1_2 listener = this.listener;
        if (listener != null) {
            ((y0.N0_2) listener).b();
        }
        return U3.L_2.a;
    }

    public DisposeCoroutine(d0.s_2 scope, y0.D1_2 listener, Y3.e_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.listener = listener;
    }
}
