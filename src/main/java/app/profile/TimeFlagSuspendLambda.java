/*
 * Combines a long and a boolean into a Triple from a three-argument coroutine body. Each invoke
 * makes a new instance with arity 3, stores the two values on it and runs its body at once. The
 * body rethrows a carried failure and never suspends.
 */
package app.profile;

public final class TimeFlagSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public long timeValue;
    public boolean flag;

    public TimeFlagSuspendLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object time, Object flag, Object continuation) {
        long timeValue = ((Number) time).longValue();
        boolean flagValue = ((Boolean) flag).booleanValue();
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;
        TimeFlagSuspendLambda lambda = new TimeFlagSuspendLambda(3, cont);
        lambda.timeValue = timeValue;
        lambda.flag = flagValue;
        return lambda.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        long timeValue = this.timeValue;
        boolean flag = this.flag;
        // The first element is true only for a strictly positive time. For example, 1500 gives
        // (true, 1500, flag), while 0 or -5 give false as the first element.
        return new kotlin.Triple(timeValue > 0L, Long.valueOf(timeValue), Boolean.valueOf(flag));
    }
}
