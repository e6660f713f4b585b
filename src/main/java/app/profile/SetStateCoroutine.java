/*
 * Coroutine body that calls GroupRulesViewModel.loadGroup with the captured long and true. create
 * binds the captured values to a new continuation. invoke builds and runs that copy at once and
 * returns kotlin.Unit.INSTANCE, because the body never suspends.
 */
package app.profile;

public final class SetStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final GroupRulesViewModel owner;
    public final long value;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SetStateCoroutine(this.owner, this.value, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SetStateCoroutine setStateCoroutine = (SetStateCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        setStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown here, before loadGroup runs.
        kotlin.ResultKt.throwOnFailure(result);
        long value = this.value;
        // The second argument is the literal true on every run of this coroutine.
        this.owner.loadGroup(value, true);
        return kotlin.Unit.INSTANCE;
    }

    public SetStateCoroutine(GroupRulesViewModel groupViewModel, long value, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = groupViewModel;
        this.value = value;
    }
}
