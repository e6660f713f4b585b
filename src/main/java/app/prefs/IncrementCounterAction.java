/*
 * A suspend lambda that records one new notice: it raises NoticeStore's unread count by 1 and, for
 * a positive amount, also advances the stored maximum notice id. amount acts as a notice id rather
 * than a step, since the count grows by exactly 1 whenever the update goes ahead. create copies
 * the id into a fresh instance, invoke runs it at once, and nothing suspends.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

public final class IncrementCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((IncrementCounterAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean shouldProcess;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        long j = this.amount;
        // a positive id is only counted once, when it is newer than the largest known one
        if (j > 0) {
            NoticeStore.Companion.getClass();
            Long maxKnownNoticeId = (Long) preferences.get(NoticeStore.maxKnownNoticeIdKey);
            shouldProcess = j > (maxKnownNoticeId != null ? maxKnownNoticeId.longValue() : 0L);
        } else {
            // Zero or negative ids skip the comparison, so each such call adds 1 and leaves the
            // maximum as it was.
            shouldProcess = true;
        }
        if (shouldProcess) {
            if (j > 0) {
                preferences.set(NoticeStore.maxKnownNoticeIdKey, new Long(j));
            }
            NoticeStore.Companion.getClass();
            Integer unreadCount = (Integer) preferences.get(NoticeStore.unreadCountKey);
            NoticeStore.Companion.getClass();
            // With a stored maximum of 10, id 10 changes nothing, while id 12 stores 12 and turns
            // a count of 3 into 4; an absent or negative count starts from 0.
            preferences.set(NoticeStore.unreadCountKey, new Integer(Math.max(unreadCount != null ? unreadCount : 0, 0) + 1));
        }
        return Unit.INSTANCE;
    }
}
