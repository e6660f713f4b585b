package app.profile;

import androidx.compose.runtime.State;

import app.ui.component.MessageEvents;
import base.Unit;
import continuation.Continuation;
import coroutine.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import runtime.RuntimeHelpers;
import text.StringUtils;

/**
 * Shows the current error once as a message, then clears it in the view model's state flow.
 */
public final class UpdateStateCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final GroupChatViewModel viewModel;
    public final State state;

    public UpdateStateCoroutine(GroupChatViewModel groupChatViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = groupChatViewModel;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UpdateStateCoroutine(this.viewModel, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        UpdateStateCoroutine updateStateCoroutine = (UpdateStateCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        updateStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(result);
        // The error is read from the State passed in, while the clearing write goes to
        // viewModel.mutableUiState.
        String error = ((GroupCreateUiState) this.state.getValue()).error;
        // A null or blank error skips both the message and the clearing.
        if (error != null && !StringUtils.isBlank(error)) {
            MessageEvents messageEvents = MessageEvents.INSTANCE;
            MessageEvents.emitMessage(error);
            // Clear the shown error atomically
            kotlinx.coroutines.flow.e4_2 stateFlow;
            Object value;
            // Retries until compareAndSet succeeds, so an update made between the read and the
            // write is not lost.
            do {
                stateFlow = (kotlinx.coroutines.flow.e4_2) this.viewModel.mutableUiState;
            } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                    GroupCreateUiState.copy((GroupCreateUiState) value, false, null, null, null, null, null, null, 0, 0, null, null, null, 2047)));
        }
        return Unit.INSTANCE;
    }
}
