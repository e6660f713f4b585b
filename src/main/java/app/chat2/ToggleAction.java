package app.chat2;

import androidx.compose.runtime.MutableState;

/**
 * Flips a boolean state, then runs the action only when the flag ends up true while the owner's
 * emoji panel is visible.
 */
public final class ToggleAction implements h4.a_2 {
    public final int kind;
    public final ChatDetailUiState owner;
    public final h4.a_2 action;
    public final MutableState toggleState;

    public ToggleAction(ChatDetailUiState owner, h4.a_2 action, MutableState toggleState, int kind) {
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
                // Reads back the value just written, which matches the precomputed next value in
                // the default branch.
                if ((Boolean) state.getValue() && owner.emojiPanelVisible) {
                    action.invoke();
                }
                return U3.L_2.a;
            }
            default: {
                MutableState state = this.toggleState;
                boolean next = !(Boolean) state.getValue();
                state.setValue(next);
                if (next && owner.emojiPanelVisible) {
                    action.invoke();
                }
                return U3.L_2.a;
            }
        }
    }
}
