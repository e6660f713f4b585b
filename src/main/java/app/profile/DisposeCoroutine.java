/*
 * Coroutine body that requests focus on a FocusRequester and then shows the software keyboard when
 * a controller was captured. create binds a copy of both captured values to a new continuation.
 * invoke builds that copy, runs its body at once and returns kotlin.Unit.INSTANCE.
 */
package app.profile;

public final class DisposeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusRequester scope;
    public final androidx.compose.ui.platform.SoftwareKeyboardController listener;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new DisposeCoroutine(this.scope, this.listener, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        DisposeCoroutine disposeCoroutine = (DisposeCoroutine) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        disposeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before anything is focused, so neither focus nor the
        // keyboard is touched in that case.
        kotlin.ResultKt.throwOnFailure(result);
        this.scope.requestFocus();
        androidx.compose.ui.platform.SoftwareKeyboardController listener = this.listener;
        if (listener != null) {
            listener.show();
        }
        return kotlin.Unit.INSTANCE;
    }

    public DisposeCoroutine(androidx.compose.ui.focus.FocusRequester scope, androidx.compose.ui.platform.SoftwareKeyboardController listener, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.listener = listener;
    }
}
