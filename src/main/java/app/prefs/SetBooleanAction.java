package app.prefs;

import suspending.SuspendLambda;
import functions.SuspendFunction2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import result.ResultKt;
import prefstore.EditablePreferences;

public final class SetBooleanAction extends SuspendLambda implements SuspendFunction2 {
    public Object prefs;
    public final boolean value = true;

    public SetBooleanAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var setBooleanAction = new SetBooleanAction(continuation);
        setBooleanAction.prefs = obj;
        return setBooleanAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetBooleanAction) create((EditablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.prefs;
        PrivacyStore.getCompanion().getClass();
        preferences.set(PrivacyStore.acceptedKey, this.value);
        return Unit.INSTANCE;
    }
}
