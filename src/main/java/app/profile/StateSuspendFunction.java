/*
 * Combines a LoginSession, a Boolean and three numbers into an AppRootUiState. invoke builds a
 * fresh instance that stores them in fields, then runs invokeSuspend directly, which reads the
 * fields back.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import app.prefs.LoginSession;
import kotlin.ResultKt;

/**
 * Builds an AppRootUiState from five values plus a continuation. The body never suspends and
 * returns the state directly.
 */
public final class StateSuspendFunction extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * Only whether this is null matters, because that test becomes the second AppRootUiState
     * argument.
     */
    public LoginSession session;
    public boolean first;
    /**
     * L$0 to L$2 hold the three numbers after intValue, so any Number is accepted, and a Long
     * beyond int range is narrowed.
     */
    public int L$0;
    public int L$1;
    public int L$2;

    public StateSuspendFunction(Continuation completion) {
        super(6, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3, Object o4, Object o5) {
        LoginSession session = (LoginSession) o;
        // Unboxing means a null second argument throws a NullPointerException before any state is
        // built.
        boolean booleanValue = (Boolean) o1;
        int intValue = ((Number) o2).intValue();
        int intValue1 = ((Number) o3).intValue();
        int intValue2 = ((Number) o4).intValue();
        Continuation completion = (Continuation) o5;
        StateSuspendFunction function = new StateSuspendFunction(completion);
        function.session = session;
        function.first = booleanValue;
        function.L$0 = intValue;
        function.L$1 = intValue1;
        function.L$2 = intValue2;
        return function.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        LoginSession session = this.session;
        boolean first = this.first;
        int value0 = this.L$0;
        int value1 = this.L$1;
        int value2 = this.L$2;
        AppRootUiState state;
        // The first and third arguments are fixed at false and true. For example, a null session,
        // first true and numbers 1, 2, 3 give AppRootUiState(false, false, true, true, 1, 2, 3).
        state = new AppRootUiState(false, session != null, true, first, value0, value1, value2);
        return state;
    }
}
