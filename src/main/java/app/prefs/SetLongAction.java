package app.prefs;

import suspending.SuspendLambda;
import functions.SuspendFunction2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import result.ResultKt;
import prefstore.EditablePreferences;

public final class SetLongAction extends SuspendLambda implements SuspendFunction2 {
    public Object prefs;
    public final long value;

    public SetLongAction(long value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var setLongAction = new SetLongAction(this.value, continuation);
        setLongAction.prefs = obj;
        return setLongAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetLongAction) create((EditablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.prefs;
        DevIdStore.getCompanion().getClass();
        preferences.set(DevIdStore.devIdKey, new Long(this.value));
        return Unit.INSTANCE;
    }
}
