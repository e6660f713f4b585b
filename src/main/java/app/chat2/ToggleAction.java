package app.chat2;

import androidx.compose.runtime.MutableState;

/**
 * Flips a Boolean state and then runs the captured action, but only when the new value is true and
 * the owner reports the emoji panel visible. Example: false becomes true with the panel visible,
 * so the action runs; true becomes false, so the action never runs. The state must hold a non-null
 * Boolean, or unboxing throws NullPointerException.
 */
public final class ToggleAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ChatDetailUiState owner;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState toggleState;

    public ToggleAction(ChatDetailUiState owner, kotlin.jvm.functions.Function0 action, MutableState toggleState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.action = action;
        this.toggleState = toggleState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                MutableState state = this.toggleState;
                state.setValue(!(Boolean) state.getValue());
                // Kind 0 reads the state back after writing it, while the default kind tests the
                // value it computed.
                if ((Boolean) state.getValue() && owner.getEmojiPanelVisible()) {
                    action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                MutableState state = this.toggleState;
                boolean next = !(Boolean) state.getValue();
                state.setValue(next);
                if (next && owner.getEmojiPanelVisible()) {
                    action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
