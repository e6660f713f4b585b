/*
 * Coroutine effect that carries a GroupViewModel3 and an id from create into a body whose single
 * action is loader.load(id).
 */
package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Effect that calls load once per launch for the captured id. It never suspends, so it
 * finishes on the first resume.
 */
public final class LoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long id;
    public final GroupViewModel3 loader;

    public LoadEffect(GroupViewModel3 loader, long id, Continuation continuation) {
        super(2, continuation);
        this.loader = loader;
        this.id = id;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies loader and id into a new instance bound to the given continuation. The scope
        // argument is not stored.
        return new LoadEffect(this.loader, this.id, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        LoadEffect effect = (LoadEffect) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded and Unit is returned directly.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the resume value carries an exception, so load is skipped in
        // that case.
        ResultKt.throwOnFailure(obj);
        this.loader.load(this.id);
        return Unit.INSTANCE;
    }
}
