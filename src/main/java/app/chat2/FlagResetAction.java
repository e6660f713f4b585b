/*
 * Resets a shared flag and runs a captured action, with kind choosing the reset and its order.
 * Kind 0 runs the action first and then writes null, so the action still sees the old value. Every
 * other kind writes false before the action. For kinds 3 to 5 the write goes through
 * ConversationListScreenKt.updateFlag. Kind 6 also emits a fixed notice through MessageEvents
 * after the action.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;

import app.ui.component.MessageEvents;

import java.util.List;

public final class FlagResetAction implements kotlin.jvm.functions.Function0 {
    /**
     * Kinds 7 and up behave like kind 1: write false, then invoke.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState resetState;

    public FlagResetAction(kotlin.jvm.functions.Function0 action, MutableState resetState, int kind) {
        this.kind = kind;
        this.action = action;
        this.resetState = resetState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function0 action = this.action;
        MutableState resetState = this.resetState;
        switch (kind) {
            case 0:
                action.invoke();
                resetState.setValue(null);
                return unit;
            case 1:
                resetState.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
            case 2:
                // The state must hold a non-null Boolean here, since unboxing null throws
                // NullPointerException; false is written only when the value is currently true.
                if ((Boolean) resetState.getValue()) {
                    resetState.setValue(Boolean.FALSE);
                }
                action.invoke();
                return unit;
            case 3:
                ConversationListScreenKt.updateFlag(resetState, false);
                action.invoke();
                return unit;
            case 4:
                ConversationListScreenKt.updateFlag(resetState, false);
                action.invoke();
                return unit;
            case 5:
                ConversationListScreenKt.updateFlag(resetState, false);
                action.invoke();
                return unit;
            case 6:
                List avatarGradients = ConversationListScreenKt.avatarGradients;
                resetState.setValue(Boolean.FALSE);
                action.invoke();
                // The notice goes out only after the action has returned, so it follows whatever
                // the action changed.
                MessageEvents events = MessageEvents.INSTANCE;
                events.emitMessage("已清空");
                return unit;
            case 7:
                resetState.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
            case 8:
                resetState.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
            case 9:
                resetState.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
            case 10:
                resetState.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
            default:
                resetState.setValue(Boolean.FALSE);
                action.invoke();
                return unit;
        }
    }
}
