package app.prefs;

import suspending.SuspendLambda;
import functions.SuspendFunction2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import result.ResultKt;
import prefstore.EditablePreferences;

public final class SetFlagsAction extends SuspendLambda implements SuspendFunction2 {
    public Object prefs;

    public SetFlagsAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var setFlagsAction = new SetFlagsAction(2, continuation);
        setFlagsAction.prefs = obj;
        return setFlagsAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetFlagsAction) create((EditablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.prefs;
        MessageIdStore.getCompanion().getClass();
        preferences.remove(MessageIdStore.systemMsgMaxSeqNoKey);
        MessageIdStore.getCompanion().getClass();
        preferences.set(MessageIdStore.systemMsgSeqNoRebasedKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
