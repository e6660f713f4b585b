/*
 * A suspend lambda that sets PrivacyStore's accepted flag to true in the MutablePreferences it is
 * given. invoke creates a fresh copy holding those preferences and runs it at once; the body does
 * not suspend and returns Unit.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;
import androidx.datastore.preferences.core.MutablePreferences;

public final class SetBooleanAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object prefs;
    /**
     * Always true: it is fixed at its declaration and no constructor sets it, so create has
     * nothing to copy.
     */
    public final boolean value = true;

    public SetBooleanAction(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        var setBooleanAction = new SetBooleanAction(continuation);
        setBooleanAction.prefs = obj;
        return setBooleanAction;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((SetBooleanAction) create((MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.prefs;
        PrivacyStore.Companion.getClass();
        // Overwrites any earlier value, so repeated calls leave the flag true.
        preferences.set(PrivacyStore.acceptedKey, this.value);
        return Unit.INSTANCE;
    }
}
