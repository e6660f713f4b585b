/*
 * Callback that reads the current value of a State and passes an id and a display name to
 * onSubmit, with kind choosing which state type is read. Kinds 0 and 1 pass a chat search
 * conversation id and title; kind 2 passes the group id prefixed with g_ and the group name; any
 * other kind passes the user id prefixed with p_ and the best available name.
 */
package app.profile;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class StateActionCallback implements Function0 {
    public final Function2 onSubmit;
    public final State state;
    /**
     * Fixes how the state is cast, so the State must hold the type that its kind expects or the
     * cast fails.
     */
    public final int kind;

    public StateActionCallback(Function2 onSubmit, State state, int kind) {
        this.kind = kind;
        this.onSubmit = onSubmit;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is read separately for each argument, so both values come from
                // whatever it holds at the moment of each read.
                this.onSubmit.invoke(((ChatHistorySearchUiState) this.state.getValue()).getConversationId(), ((ChatHistorySearchUiState) this.state.getValue()).getTitle());
                return Unit.INSTANCE;
            case 1:
                this.onSubmit.invoke(((ChatHistorySearchUiState) this.state.getValue()).getConversationId(), ((ChatHistorySearchUiState) this.state.getValue()).getTitle());
                return Unit.INSTANCE;
            case 2:
                State state = this.state;
                // For example, group id 42 with name Team is passed as g_42 and Team.
                this.onSubmit.invoke("g_" + ((GroupDetailUiState) state.getValue()).getGroupId(), ((GroupDetailUiState) state.getValue()).getName());
                return Unit.INSTANCE;
            default:
                State state2 = this.state;
                // Prefer a non-blank remark name, then the nickname unless blank, else the user name.
                String str = ((UserDetailUiState) state2.getValue()).getRemarkNickName();
                if (str == null || StringsKt.isBlank(str)) {
                    str = ((UserDetailUiState) state2.getValue()).getNickName();
                    if (StringsKt.isBlank(str)) {
                        str = ((UserDetailUiState) state2.getValue()).getUserName();
                    }
                }
                // For example, user id 7 with a blank remark name and nickname nick is passed as
                // p_7 and nick.
                this.onSubmit.invoke("p_" + ((UserDetailUiState) state2.getValue()).getUserId(), str);
                return Unit.INSTANCE;
        }
    }
}
