package app.prefs;

import suspending.SuspendLambda;
import functions.SuspendFunction2;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import core.Unit;
import result.ResultKt;
import prefstore.EditablePreferences;

public final class IncrementCounterAction extends SuspendLambda implements SuspendFunction2 {
    public final long amount;
    public Object prefs;

    public IncrementCounterAction(long amount, Continuation continuation) {
        super(2, continuation);
        this.amount = amount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var incrementCounterAction = new IncrementCounterAction(this.amount, continuation);
        incrementCounterAction.prefs = obj;
        return incrementCounterAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((IncrementCounterAction) create((EditablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean shouldProcess;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditablePreferences preferences = (EditablePreferences) this.prefs;
        long j = this.amount;
        // a positive id is only counted once, when it is newer than the largest known one
        if (j > 0) {
            NoticeStore.getCompanion().getClass();
            Long maxKnownNoticeId = (Long) preferences.get(NoticeStore.maxKnownNoticeIdKey);
            shouldProcess = j > (maxKnownNoticeId != null ? maxKnownNoticeId.longValue() : 0L);
        } else {
            shouldProcess = true;
        }
        if (shouldProcess) {
            if (j > 0) {
                preferences.set(NoticeStore.maxKnownNoticeIdKey, new Long(j));
            }
            NoticeStore.getCompanion().getClass();
            Integer unreadCount = (Integer) preferences.get(NoticeStore.unreadCountKey);
            NoticeStore.getCompanion().getClass();
            preferences.set(NoticeStore.unreadCountKey, new Integer(Math.max(unreadCount != null ? unreadCount : 0, 0) + 1));
        }
        return Unit.INSTANCE;
    }
}
