/*
 * Coroutine that requests input focus on a FocusRequester when the friend-remark state has a
 * friend id and is not loading. It runs in one pass with no suspension: invoke creates a copy
 * bound to the given scope and runs its body directly.
 */
package app.profile;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.focus.FocusRequester;

public final class TimedDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final FriendRemarkUiState holder;
    public final FocusRequester action;

    public TimedDismissCoroutine(FriendRemarkUiState friendRemarkUiState, FocusRequester requester, Continuation continuation) {
        super(2, continuation);
        this.holder = friendRemarkUiState;
        this.action = requester;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TimedDismissCoroutine timedDismissCoroutine = new TimedDismissCoroutine(this.holder, this.action, continuation);
        // create keeps the launching scope in the copy; the body reads it back as a
        // CoroutineScope.
        timedDismissCoroutine.scope = value;
        return timedDismissCoroutine;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        TimedDismissCoroutine timedDismissCoroutine = (TimedDismissCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        timedDismissCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        FriendRemarkUiState friendRemarkUiState = this.holder;
        // Focus is requested only when friendId is positive and loading is false: an id of 0, or
        // an id of 7 while loading, leaves focus unchanged.
        if (friendRemarkUiState.getFriendId() > 0L && !friendRemarkUiState.getLoading()) {
            FocusRequester requester = this.action;
            // Any throwable from requestFocus is caught and wrapped in a failure value that
            // nothing reads, so the coroutine still returns Unit.
            try {
                Result.Companion companion = Result.Companion;
                requester.requestFocus();
            } catch (Throwable th) {
                Result.Companion companion = Result.Companion;
                kotlin.ResultKt.createFailure(th);
            }
        }
        return Unit.INSTANCE;
    }
}
