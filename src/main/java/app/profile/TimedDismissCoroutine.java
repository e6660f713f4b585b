package app.profile;

import base.Result;
import base.ResultCompanion;
import base.Unit;
import continuation.Continuation;
import coroutine.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import runtime.RuntimeHelpers;
import ui.Requester;

/**
 * Calls the requester at most once, with no suspension point, so the whole body finishes in a
 * single call.
 */
public final class TimedDismissCoroutine extends SuspendLambda implements SuspendFunction2 {
    public Object scope;
    public final FriendRemarkUiState holder;
    public final Requester action;

    public TimedDismissCoroutine(FriendRemarkUiState friendRemarkUiState, Requester requester, Continuation continuation) {
        super(2, continuation);
        this.holder = friendRemarkUiState;
        this.action = requester;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TimedDismissCoroutine timedDismissCoroutine = new TimedDismissCoroutine(this.holder, this.action, continuation);
        // The scope is kept on the new instance so invokeSuspend can read it.
        timedDismissCoroutine.scope = value;
        return timedDismissCoroutine;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        TimedDismissCoroutine timedDismissCoroutine = (TimedDismissCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body directly and always returns Unit, never the suspended marker.
        timedDismissCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If this was resumed with a failure, it is rethrown here.
        RuntimeHelpers.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        FriendRemarkUiState friendRemarkUiState = this.holder;
        // A friend id of zero or less, or a load already in progress, skips the request.
        if (friendRemarkUiState.friendId > 0L && !friendRemarkUiState.loading) {
            Requester requester = this.action;
            try {
                ResultCompanion companion = Result.Companion;
                requester.request();
            } catch (Throwable th) {
                ResultCompanion companion = Result.Companion;
                RuntimeHelpers.createFailure(th);
            }
        }
        return Unit.INSTANCE;
    }
}
