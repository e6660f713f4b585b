/*
 * Coroutine that shows a group-creation error once and then removes it from the view model's
 * state. It reads the error from the observed state and sends it through MessageEvents if it has
 * visible text. It then writes back a copy of the current state with the error set to null. It has
 * no suspension point, so invoke runs it to completion in one call.
 */
package app.profile;

import androidx.compose.runtime.State;

import app.ui.component.MessageEvents;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;

public final class UpdateStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        kotlin.ResultKt.throwOnFailure(result);
        String error = ((GroupCreateUiState) this.state.getValue()).getError();
        // isBlank treats whitespace-only text as no error: null, "" and "  " emit nothing and
        // leave the state untouched, while "Name taken" is shown and then cleared.
        if (error != null && !StringsKt.isBlank(error)) {
            MessageEvents messageEvents = MessageEvents.INSTANCE;
            messageEvents.emitMessage(error);
            // Clear the shown error atomically
            kotlinx.coroutines.flow.MutableStateFlow stateFlow;
            Object value;
            // If another update lands between reading the value and compareAndSet, the set fails
            // and the loop rereads and recopies, so that update is kept rather than overwritten.
            // copy takes all twelve fields in order, with the error last; adding a field to the
            // state means updating this call.
            do {
                stateFlow = (kotlinx.coroutines.flow.MutableStateFlow) this.viewModel.getMutableUiState();
            } while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                    ((GroupCreateUiState) value).copy(((GroupCreateUiState) value).getLoading(), ((GroupCreateUiState) value).getName(), ((GroupCreateUiState) value).getHeadImage(), ((GroupCreateUiState) value).getHeadImageThumb(), ((GroupCreateUiState) value).getRemarkGroupName(), ((GroupCreateUiState) value).getRemarkNickName(), ((GroupCreateUiState) value).getNotice(), ((GroupCreateUiState) value).getMemberLimit(), ((GroupCreateUiState) value).getPermission(), ((GroupCreateUiState) value).getMemberLimitOptions(), ((GroupCreateUiState) value).getCreatedGroupId(), null)));
        }
        return Unit.INSTANCE;
    }
}
