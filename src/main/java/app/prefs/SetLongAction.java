/*
 * A suspend lambda that writes a fixed long into DevIdStore's device id key, replacing whatever
 * was stored. create carries value and the preferences into a new instance and invoke runs it at
 * once; the body never suspends and returns Unit.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

public final class SetLongAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    /**
     * Copied by create, so every instance made from this one writes the same id.
     */
    public final long value;

    public SetLongAction(long value, Continuation continuation) {
        super(2, continuation);
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var setLongAction = new SetLongAction(this.value, continuation);
        setLongAction.prefs = obj;
        return setLongAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetLongAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        DevIdStore.Companion.getClass();
        // The old value is not compared, unlike in SetMaxLongAction.
        preferences.set(DevIdStore.devIdKey, new Long(this.value));
        return Unit.INSTANCE;
    }
}
