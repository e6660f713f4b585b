/*
 * A coroutine body that calls loadGroup on the captured GroupManageViewModel with the captured
 * long value, then finishes without suspending. create makes a fresh instance with the same two
 * values, and invoke builds that instance and runs the body.
 */
package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmitValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupManageViewModel target;
    public final long value;

    public EmitValueCoroutine(GroupManageViewModel target, long value, Continuation continuation) {
        super(2, continuation);
        this.target = target;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; the new instance carries the same target and value.
        return new EmitValueCoroutine(target, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EmitValueCoroutine coroutine = (EmitValueCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion here, so invoke returns Unit whatever loadGroup does.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before loadGroup is called.
        ResultKt.throwOnFailure(obj);
        this.target.loadGroup(this.value);
        return Unit.INSTANCE;
    }
}
