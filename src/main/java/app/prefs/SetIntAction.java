package app.prefs;

import suspending.SuspendLambda;
import functions.SuspendFunction2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import result.ResultKt;
import prefstore.EditablePreferences;

public final class SetIntAction extends SuspendLambda implements SuspendFunction2 {
    public Object prefs;
    public final int value;

    public SetIntAction(int value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var setIntAction = new SetIntAction(this.value, continuation);
        setIntAction.prefs = obj;
        return setIntAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetIntAction) create((EditablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.prefs;
        NoticeStore.getCompanion().getClass();
        preferences.set(NoticeStore.unreadCountKey, new Integer(this.value));
        return Unit.INSTANCE;
    }
}
