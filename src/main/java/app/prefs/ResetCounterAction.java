package app.prefs;

import suspending.SuspendLambda;
import functions.SuspendFunction2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import result.ResultKt;
import prefstore.EditablePreferences;

public final class ResetCounterAction extends SuspendLambda implements SuspendFunction2 {
    public Object prefs;

    public ResetCounterAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var resetCounterAction = new ResetCounterAction(2, continuation);
        resetCounterAction.prefs = obj;
        return resetCounterAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((ResetCounterAction) create((EditablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.prefs;
        NoticeStore.getCompanion().getClass();
        preferences.remove(NoticeStore.unreadCountKey);
        NoticeStore.getCompanion().getClass();
        preferences.remove(NoticeStore.maxKnownNoticeIdKey);
        return Unit.INSTANCE;
    }
}
