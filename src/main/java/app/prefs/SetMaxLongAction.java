/*
 * A suspend lambda that stores value under a given long preference key only if it exceeds what is
 * stored there, so the stored value can only grow through it. create copies key, value and the
 * preferences into a fresh instance, and invoke runs it at once without suspending and returns
 * Unit.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class SetMaxLongAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    public final Preferences.Key key;
    public final long value;

    public SetMaxLongAction(Preferences.Key key, long value, Continuation continuation) {
        super(2, continuation);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var setMaxLongAction = new SetMaxLongAction(this.key, this.value, continuation);
        setMaxLongAction.prefs = obj;
        return setMaxLongAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetMaxLongAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        Long oldValue = (Long) preferences.get(this.key);
        long oldValueUnboxed = oldValue != null ? oldValue.longValue() : 0L;
        // An absent key counts as 0 and the test is strict: stored 7 stays 7 for value 5 or 7 and
        // becomes 9 for value 9, while value 0 or below writes nothing to an absent key.
        if (this.value > oldValueUnboxed) {
            preferences.set(this.key, new Long(this.value));
        }
        return Unit.INSTANCE;
    }
}
