/*
 * Clears a pending String held in pendingState as a coroutine body. create builds a fresh instance
 * around the same controller and pendingState, and invoke runs that instance's invokeSuspend once,
 * directly, returning U3.L_2.a. The body never suspends and writes null only when controller.c()
 * is true and the state currently holds a non-null value.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class ClearStateCoroutine extends a4.j implements h4.n_2 {
    public final A.N_2 controller;
    public final MutableState pendingState;

    public ClearStateCoroutine(A.N_2 controller, MutableState pendingState, Y3.e_2 completion) {
        super(2, completion);
        this.controller = controller;
        this.pendingState = pendingState;
    }

    @Override
    public final Y3.e_2 create(Object value, Y3.e_2 completion) {
        return new ClearStateCoroutine(controller, pendingState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ClearStateCoroutine coroutine = (ClearStateCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (Y3.e_2) completion);
        U3.L_2 unit = U3.L_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Z3.a_2 suspended = Z3.a_2.COROUTINE_SUSPENDED;
        // S0.c_2.h0 receives the incoming result before any state is read.
        S0.c_2.h0(result);
        if (controller.c()) {
            List avatarGradients = ConversationListScreenKt.avatarGradients;
            MutableState state = this.pendingState;
            // The cast requires the state to hold a String or null; any other type throws
            // ClassCastException here.
            if ((String) state.getValue() != null) {
                state.setValue(null);
            }
        }
        return U3.L_2.a;
    }
}
