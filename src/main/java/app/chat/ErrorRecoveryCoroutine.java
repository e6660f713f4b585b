package app.chat;

import kotlinx.coroutines.flow.e4_2;

/** Resets the repository's change flow to {@code false}. */
public final class ErrorRecoveryCoroutine extends a4.j implements h4.n_2 {
    public final ChatSyncRepository owner;

    public ErrorRecoveryCoroutine(
            ChatSyncRepository owner, Y3.e_2 completion) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z3.a_2 suspended = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(result);
        ((e4_2) owner.changeFlow).setValue(Boolean.FALSE);
        return U3.L_2.a;
    }

    @Override
    public final Y3.e_2 create(Object value,
                               Y3.e_2 completion) {
        // The value argument is ignored; every call builds a fresh instance bound to the same
        // owner.
        return new ErrorRecoveryCoroutine(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ErrorRecoveryCoroutine coroutine =
                (ErrorRecoveryCoroutine) create((kotlinx.coroutines.b0_2) scope, (Y3.e_2) continuation);
        U3.L_2 unit = U3.L_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
