/*
 * Coroutine body that runs the first load of a GroupViewModel2 just once: if the UI state is not
 * yet initialized, it sets initialized to true and then calls reload(false). If the flag is
 * already set, the run does nothing, so later launches have no effect. The body never suspends.
 */
package app.profile;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetLoadingStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupViewModel2 holder;

    public ResetLoadingStateJob(GroupViewModel2 viewModel, Continuation continuation) {
        super(2, continuation);
        this.holder = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets a fresh instance holding the same view model; the value argument is not
        // used.
        return new ResetLoadingStateJob(holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetLoadingStateJob job = (ResetLoadingStateJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body finishes without suspending, so invoke returns Unit directly.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        GroupViewModel2 viewModel = holder;
        // The same flow is both checked and updated below, so the flag and the copy work on one
        // shared state.
        MutableStateFlow state = viewModel.getMutableState();
        // Load only once: mark the state as initialized, then trigger the first load.
        if (!((ProfileHollowReviewUiState) state.getValue()).getInitialized()) {
            Object value;
            // Retries until compareAndSet wins, so an update made between read and write is not
            // lost. Only initialized changes; the rest is copied from the current value.
            do {
                value = state.getValue();
            } while (!state.compareAndSet(value, ((ProfileHollowReviewUiState) value).copy(true, ((ProfileHollowReviewUiState) value).getTab(), ((ProfileHollowReviewUiState) value).getPending(), ((ProfileHollowReviewUiState) value).getProcessed(), ((ProfileHollowReviewUiState) value).getBusyIds(), ((ProfileHollowReviewUiState) value).getError())));

            // Runs only after the flag is set, so any state emitted during the reload already
            // reports initialized.
            viewModel.reload(false);
        }

        return Unit.INSTANCE;
    }
}
