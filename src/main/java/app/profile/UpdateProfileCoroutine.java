/*
 * Coroutine body run with a LoginSession that copies the session's user id into the
 * SquareFeedUiState of the owning view model. create stores the session in the result field, and
 * invokeSuspend reads it back and updates the state flow atomically. A null session writes 0 as
 * the user id, and the body never suspends.
 */
package app.profile;

import app.prefs.LoginSession;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UpdateProfileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SquarePostViewModel owner;
    /**
     * Holds the session passed to create rather than a coroutine result; invokeSuspend reads the
     * session only from here.
     */
    public Object result;

    public UpdateProfileCoroutine(SquarePostViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object session, Continuation continuation) {
        UpdateProfileCoroutine coroutine = new UpdateProfileCoroutine(owner, continuation);
        // Must be set before invokeSuspend runs, because the body takes the session from this
        // field and not from its parameter.
        coroutine.result = session;
        return coroutine;
    }

    @Override
    public final Object invoke(Object session, Object continuation) {
        // The first argument is cast to LoginSession, so any other non-null type fails before the
        // body runs.
        UpdateProfileCoroutine coroutine = (UpdateProfileCoroutine) create((LoginSession) session, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This parameter is the resume value, separate from the stored session.
        ResultKt.throwOnFailure(result);
        // For example, a null session sets myUserId to 0 while loading, list and the other fields
        // keep their current values.
        LoginSession session = (LoginSession) this.result;
        MutableStateFlow uiState = owner.getMutableState();
        MutableStateFlow state;
        Object value;
        // Re-reads and retries compareAndSet until no other update slipped in. Only the ninth
        // argument, myUserId, changes; the rest is copied from the current value.
        do {
            state = (MutableStateFlow) uiState;
        } while (!state.compareAndSet(value = state.getValue(),
                ((SquareFeedUiState) value).copy(((SquareFeedUiState) value).getLoading(), ((SquareFeedUiState) value).getRefreshing(), ((SquareFeedUiState) value).getLoadingMore(), ((SquareFeedUiState) value).getHasMore(), ((SquareFeedUiState) value).getLastScore(), ((SquareFeedUiState) value).getLastId(), ((SquareFeedUiState) value).getList(), ((SquareFeedUiState) value).getError(), session != null ? session.getUserId() : 0L)));

        return Unit.INSTANCE;
    }
}
