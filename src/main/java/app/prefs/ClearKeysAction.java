package app.prefs;

import suspending.SuspendLambda;
import functions.SuspendFunction2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import result.ResultKt;
import prefstore.EditablePreferences;

public final class ClearKeysAction extends SuspendLambda implements SuspendFunction2 {
    public Object prefs;

    public ClearKeysAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var clearKeysAction = new ClearKeysAction(2, continuation);
        clearKeysAction.prefs = obj;
        return clearKeysAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((ClearKeysAction) create((EditablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.prefs;
        MessageIdStore.getCompanion().getClass();
        preferences.remove(MessageIdStore.privateMsgMaxIdKey);
        MessageIdStore.getCompanion().getClass();
        preferences.remove(MessageIdStore.groupMsgMaxIdKey);
        MessageIdStore.getCompanion().getClass();
        preferences.remove(MessageIdStore.systemMsgMaxSeqNoKey);
        return Unit.INSTANCE;
    }
}
