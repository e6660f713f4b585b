/*
 * A suspend lambda that lowers NoticeStore's unread count by amount, never below zero. create
 * copies amount into a new instance and stores the preferences there, and invoke runs that copy at
 * once. The body finishes without suspending and returns Unit.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

public final class DecrementCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Carried into every copy made by create; a negative amount raises the count instead of
     * lowering it.
     */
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
        return ((DecrementCounterAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        NoticeStore.Companion.getClass();
        Integer unreadCount = (Integer) preferences.get(NoticeStore.unreadCountKey);
        NoticeStore.Companion.getClass();
        // An absent or negative stored count is treated as 0 before subtracting, and the result is
        // clamped at 0: stored 3 with amount 5 gives 0, and an absent count with amount -2 gives
        // 2.
        preferences.set(NoticeStore.unreadCountKey, new Integer(Math.max(0, Math.max(unreadCount != null ? unreadCount : 0, 0) - this.amount)));
        return Unit.INSTANCE;
    }
}
