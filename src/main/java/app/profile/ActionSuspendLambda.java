package app.profile;

/** Coroutine body that calls {@link SquarePostViewModel#refresh()}. */
public final class ActionSuspendLambda extends a4.j implements h4.n_2 {
    public final SquarePostViewModel target;

    public ActionSuspendLambda(SquarePostViewModel target, Y3.e_2 continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final Y3.e_2 create(Object value, Y3.e_2 continuation) {
        // A new instance per start keeps separate runs apart.
        return new ActionSuspendLambda(target, continuation);
    }

    /**
     * Returns unit without looking at the body's result. This holds because invokeSuspend never
     * returns the suspended marker.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        ActionSuspendLambda suspendLambda = (ActionSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (Y3.e_2) continuation);
        U3.L_2 unit = U3.L_2.a;
        suspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Z3.a_2 suspended = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(o);
        target.refresh();
        return U3.L_2.a;
    }
}
