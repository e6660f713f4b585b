/*
 * Coroutine effect that calls loadUser on a ContactViewModel with the captured id and true when it
 * is launched, then ends. Its body never suspends, so one invoke runs it to the end.
 */
package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetReadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long id;
    public final ContactViewModel viewModel;

    public SetReadEffect(ContactViewModel viewModel, long id, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a new instance with the same view model and id for each launch. The scope
        // argument is not kept.
        return new SetReadEffect(this.viewModel, this.id, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SetReadEffect effect = (SetReadEffect) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        // The body's result is discarded, and Unit is returned.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The second argument is always true from this effect. A different value needs a different
        // caller.
        this.viewModel.loadUser(this.id, true);
        return Unit.INSTANCE;
    }
}
