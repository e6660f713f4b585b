/*
 * A suspend lambda that drops MessageIdStore's stored system message maximum sequence number and
 * sets the rebased flag to true, both in the same MutablePreferences. invoke runs a fresh copy
 * from create at once, without suspending, and returns Unit.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

public final class SetFlagsAction extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((SetFlagsAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        MessageIdStore.Companion.getClass();
        preferences.remove(MessageIdStore.systemMsgMaxSeqNoKey);
        MessageIdStore.Companion.getClass();
        // ClearKeysAction removes the same maximum key but leaves this flag alone; once the key is
        // absent, SetMaxLongAction treats it as 0 if it is given that key.
        preferences.set(MessageIdStore.systemMsgSeqNoRebasedKey, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
