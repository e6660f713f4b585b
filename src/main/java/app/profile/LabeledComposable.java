/*
 * Re-runs UiKitComposablesKt.LabeledValue with the label, spacing, second string, two flags and
 * callback captured at construction, together with the Composer from invoke.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.Unit;
import app.functions.SuspendFunction2;
import app.functions.ValueCallback;

public final class LabeledComposable implements SuspendFunction2 {
    public final String $label;
    public final long $spacing;
    public final String $clipboard;
    public final boolean $rawLabel;
    public final boolean $followValue;
    public final ValueCallback $radio;
    public final int $changed;
    public final int $changed$iv;

    public LabeledComposable(String label, long spacing, String clipboard, boolean rawLabel, boolean followValue, ValueCallback radio, int changed, int changed$iv) {
        this.$label = label;
        this.$spacing = spacing;
        this.$clipboard = clipboard;
        this.$rawLabel = rawLabel;
        this.$followValue = followValue;
        this.$radio = radio;
        this.$changed = changed;
        this.$changed$iv = changed$iv;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The second invoke argument is unboxed but unused. The two flag words travel separately:
        // $changed gets its lowest bit set and goes through updateChangedFlags, while $changed$iv
        // is passed unchanged. With $changed 6 and $changed$iv 2, LabeledValue gets
        // updateChangedFlags(7) and 2.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        UiKitComposablesKt.LabeledValue($label, $spacing, $clipboard, $rawLabel, $followValue, $radio, composer, updateChangedFlags, $changed$iv);
        return Unit.INSTANCE;
    }
}
