package app.profile;

import app.prefs.LoginSession;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.E3_2;
import kotlinx.coroutines.flow.e4_2;

/**
 * Runs for each LoginSession passed in. It copies the session's userId into the feed state, or 0
 * when the session is null.
 */
public final class UpdateProfileCoroutine extends SuspendLambda implements Function2 {
    public final SquarePostViewModel owner;
    public Object result;

    public UpdateProfileCoroutine(SquarePostViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object session, Continuation continuation) {
        UpdateProfileCoroutine coroutine = new UpdateProfileCoroutine(owner, continuation);
        // The session is kept in the result field, which is separate from the invokeSuspend
        // parameter of the same name.
        coroutine.result = session;
        return coroutine;
    }

    @Override
    public final Object invoke(Object session, Object continuation) {
        UpdateProfileCoroutine coroutine = (UpdateProfileCoroutine) create((LoginSession) session, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        LoginSession session = (LoginSession) this.result;
        E3_2 uiState = owner.uiState;
        e4_2 state;
        Object value;
        // Re-reads and retries compareAndSet until no other update slipped in. Mask 255 sets bits
        // 0 to 7, leaving bit 8 clear for the ninth argument, userId.
        do {
            state = (e4_2) uiState;
        } while (!state.compareAndSet(value = state.getValue(),
                SquareFeedUiState.copy((SquareFeedUiState) value, false, false, false, false, null, null, null, null, session != null ? session.userId : 0L, 255)));

        return Unit.INSTANCE;
    }
}
