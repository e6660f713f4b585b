/*
 * Stores each argument of AppNavGraph.labeledTextField together with the caller's changed flags,
 * and replays that call with a supplied composer when invoked. Every replay uses the same captured
 * values, so new text or a new flag needs a new instance.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Restart lambda that recomposes {@code AppNavGraph.labeledTextField} with the captured arguments. */
public final class TextFieldWrapper implements h4.n_2 {
    public final String label;
    public final String value;
    public final String hint;
    public final float width;
    public final boolean enabled;
    public final String suffix;
    public final boolean readOnly;
    public final h4.a_2 onAction;
    public final int changedFlags;

    public TextFieldWrapper(String label, String value, String hint, float width, boolean enabled,
                     String suffix, boolean readOnly, h4.a_2 onAction, int changedFlags) {
        this.label = label;
        this.value = value;
        this.hint = hint;
        this.width = width;
        this.enabled = enabled;
        this.suffix = suffix;
        this.readOnly = readOnly;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument is unboxed only to check that it is an Integer. The flags passed on are
     * changedFlags with bit 0 set, run through updateChangedFlags.
     */
    @Override
    public final Object invoke(Object composer, Object changedValue) {
        ((Integer) changedValue).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        app.ui.AppNavGraph.labeledTextField(label, value, hint, width, enabled, suffix, readOnly, onAction, (Composer) composer, updateChangedFlags);
        return U3.L_2.a;
    }
}
