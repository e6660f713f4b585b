package app.prefs;

import suspending.SuspendLambda;
import functions.SuspendFunction2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import result.ResultKt;
import prefstore.EditablePreferences;

public final class DecrementCounterAction extends SuspendLambda implements SuspendFunction2 {
    public final int amount;
    public Object prefs;

    public DecrementCounterAction(int amount, Continuation continuation) {
        super(2, continuation);
        this.amount = amount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var decrementCounterAction = new DecrementCounterAction(this.amount, continuation);
        decrementCounterAction.prefs = obj;
        return decrementCounterAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((DecrementCounterAction) create((EditablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.prefs;
        NoticeStore.getCompanion().getClass();
        Integer unreadCount = (Integer) preferences.get(NoticeStore.unreadCountKey);
        NoticeStore.getCompanion().getClass();
        preferences.set(NoticeStore.unreadCountKey, new Integer(Math.max(0, Math.max(unreadCount != null ? unreadCount : 0, 0) - this.amount)));
        return Unit.INSTANCE;
    }
}
