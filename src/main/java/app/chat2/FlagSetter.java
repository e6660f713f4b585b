/*
 * Writes a fixed value into flagState, chosen by kind: null for 0, true for 1, false for 2. Any
 * other kind writes false and then emits a fixed message through MessageEvents.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;

import app.ui.component.MessageEvents;

import java.util.List;

public final class FlagSetter implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState flagState;

    public FlagSetter(MutableState flagState, int kind) {
        this.kind = kind;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState flagState = this.flagState;
        switch (kind) {
            case 0:
                List avatarGradients = ConversationListScreenKt.avatarGradients;
                flagState.setValue(null);
                return unit;
            case 1:
                flagState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                flagState.setValue(Boolean.FALSE);
                return unit;
            default:
                flagState.setValue(Boolean.FALSE);
                MessageEvents events = MessageEvents.INSTANCE;
                events.emitMessage("举报入口下一步接入");
                return unit;
        }
    }
}
