/*
 * A suspend lambda that resets NoticeStore's unread count and maximum known notice id by removing
 * both keys. create stores the preferences in a fresh copy and invoke runs it at once; nothing
 * suspends and Unit is returned.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

public final class ResetCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((ResetCounterAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        NoticeStore.Companion.getClass();
        preferences.remove(NoticeStore.unreadCountKey);
        NoticeStore.Companion.getClass();
        // With both keys gone, IncrementCounterAction reads them as 0, so the next positive id of
        // any size is counted and the count restarts at 1.
        preferences.remove(NoticeStore.maxKnownNoticeIdKey);
        return Unit.INSTANCE;
    }
}
