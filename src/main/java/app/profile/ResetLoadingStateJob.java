package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.e4_2;

/**
 * One-shot coroutine that marks the review state initialized and then calls reload(false). It
 * never suspends, so invoke returns only after reload returns.
 */
public final class ResetLoadingStateJob extends SuspendLambda implements Function2 {
    public final GroupViewModel2 holder;

    public ResetLoadingStateJob(GroupViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.holder = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetLoadingStateJob(holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetLoadingStateJob job = (ResetLoadingStateJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        GroupViewModel2 viewModel = holder;
        e4_2 state = (e4_2) viewModel.uiState;
        // Load only once: mark the state as initialized, then trigger the first load.
        if (!((ProfileHollowReviewUiState) state.getValue()).initialized) {
            Object value;
            // Retries until compareAndSet wins, so an update made between read and write is not
            // lost. In the mask 62 (binary 111110) only bit 0 is clear, matching the single
            // argument that changes.
            do {
                value = state.getValue();
            } while (!state.compareAndSet(value, ProfileHollowReviewUiState.copy((ProfileHollowReviewUiState) value, true, 0, null, null, null, null, 62)));

            // Runs only on the first pass; once initialized is set, later runs of this job do
            // nothing.
            viewModel.reload(false);
        }

        return Unit.INSTANCE;
    }
}
