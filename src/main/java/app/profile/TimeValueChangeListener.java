/*
 * Stores a NumberPicker's new value into a shared MutableState, clamped to a range chosen by mode;
 * oldVal and the picker itself are ignored.
 */
package app.profile;

import android.widget.NumberPicker;

import androidx.compose.runtime.MutableState;

import kotlin.ranges.RangesKt;

public final class TimeValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final int mode;
    public final MutableState<Integer> $valueState;

    public TimeValueChangeListener(MutableState<Integer> valueState, int mode) {
        this.mode = mode;
        $valueState = valueState;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        switch (mode) {
            case 0:
                {
                    // minute picker
                    Integer value = RangesKt.coerceIn(newVal, 0, 59);
                    // coerceIn keeps the value within 0 to 59, so 75 is stored as 59 and -3 as 0.
                    $valueState.setValue(value);
                    return;
                }
            default:
                {
                    // hour picker
                    Integer value = RangesKt.coerceIn(newVal, 0, 23);
                    // Any mode other than 0 clamps to 0 to 23, so 30 becomes 23.
                    $valueState.setValue(value);
                    return;
                }
        }
    }
}
