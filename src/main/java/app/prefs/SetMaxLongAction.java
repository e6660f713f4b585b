package app.prefs;

import suspending.SuspendLambda;
import functions.SuspendFunction2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import result.ResultKt;
import prefstore.EditablePreferences;
import prefstore.PreferenceKey;

public final class SetMaxLongAction extends SuspendLambda implements SuspendFunction2 {
    public Object prefs;
    public final PreferenceKey key;
    public final long value;

    public SetMaxLongAction(PreferenceKey key, long value, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var setMaxLongAction = new SetMaxLongAction(this.key, this.value, continuation);
        setMaxLongAction.prefs = obj;
        return setMaxLongAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetMaxLongAction) create((EditablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.prefs;
        Long oldValue = (Long) preferences.get(this.key);
        long oldValueUnboxed = oldValue != null ? oldValue.longValue() : 0L;
        if (this.value > oldValueUnboxed) {
            preferences.set(this.key, new Long(this.value));
        }
        return Unit.INSTANCE;
    }
}
