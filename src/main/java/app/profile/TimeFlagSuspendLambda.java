package app.profile;

public final class TimeFlagSuspendLambda extends a4.j implements h4.o_2 {
    public long timeValue;
    public boolean flag;

    public TimeFlagSuspendLambda(int arity, Y3.e_2 continuation) {
        super(arity, continuation);
    }

    /**
     * Each call builds a new instance, so separate calls never share timeValue or flag.
     */
    @Override
    public final Object invoke(Object time, Object flag, Object continuation) {
        long timeValue = ((Number) time).longValue();
        boolean flagValue = ((Boolean) flag).booleanValue();
        Y3.e_2 cont = (Y3.e_2) continuation;
        TimeFlagSuspendLambda lambda = new TimeFlagSuspendLambda(3, cont);
        lambda.timeValue = timeValue;
        lambda.flag = flagValue;
        return lambda.invokeSuspend(U3.L_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        Z3.a_2 suspended = Z3.a_2.COROUTINE_SUSPENDED;
        S0.c_2.h0(o);
        long timeValue = this.timeValue;
        boolean flag = this.flag;
        // Never suspends. The first element tells whether the time is positive: 0 or -5 give
        // false, 1500 gives true.
        return new U3.w_2(timeValue > 0L, Long.valueOf(timeValue), Boolean.valueOf(flag));
    }
}
