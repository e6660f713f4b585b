/*
 * Updates a group of five Compose states as one action, with the kind fixed at construction. Kinds
 * 0 and 1 copy the two index states into their value states and differ only in the flag they set.
 * Every other kind writes fixed values to all five states. The states are shared with whoever
 * created the action.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

/**
 * Kind 0 and 1 copy the first and second index states into their value states and set the flag
 * to true or false; any other kind resets all five states.
 */
public final class StateResetAction2 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MutableState firstIndexState;
    public final MutableState firstValueState;
    public final MutableState secondIndexState;
    public final MutableState secondValueState;
    public final MutableState flagState;

    public StateResetAction2(MutableState firstIndexState, MutableState firstValueState,
                      MutableState secondIndexState, MutableState secondValueState,
                      MutableState flagState, int kind) {
        this.kind = kind;
        this.firstIndexState = firstIndexState;
        this.firstValueState = firstValueState;
        this.secondIndexState = secondIndexState;
        this.secondValueState = secondValueState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MutableState flagState = this.flagState;
        MutableState secondValueState = this.secondValueState;
        MutableState secondIndexState = this.secondIndexState;
        MutableState firstValueState = this.firstValueState;
        MutableState firstIndexState = this.firstIndexState;
        switch (kind) {
            case 0: {
                // Both index states must hold a Number here or the cast throws. The stored value
                // is an Integer, so, for example, an index of 3.7f becomes 3.
                firstValueState.setValue(((Number) firstIndexState.getValue()).intValue());
                secondValueState.setValue(((Number) secondIndexState.getValue()).intValue());
                flagState.setValue(Boolean.TRUE);
                return unit;
            }
            case 1: {
                firstValueState.setValue(((Number) firstIndexState.getValue()).intValue());
                secondValueState.setValue(((Number) secondIndexState.getValue()).intValue());
                flagState.setValue(Boolean.FALSE);
                return unit;
            }
            // This branch writes an empty string, then 0.0f, then false three times, in field
            // order. For example, kind 2 or -1 lands here.
            default: {
                firstIndexState.setValue("");
                firstValueState.setValue(0.0f);
                Boolean bool = Boolean.FALSE;
                secondIndexState.setValue(bool);
                secondValueState.setValue(bool);
                flagState.setValue(bool);
                return unit;
            }
        }
    }
}
