/*
 * Captures every argument of AppNavGraph.actionField together with the caller's changed flags, so
 * that the call can be replayed later with whatever composer is supplied. Each replay passes the
 * same captured values again and changes none of them.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Restart lambda that recomposes {@code AppNavGraph.actionField} with the captured arguments. */
public final class ActionFieldWrapper implements h4.n_2 {
    public final String title;
    public final String value;
    public final String placeholder;
    public final boolean enabled;
    public final long key;
    public final h4.a_2 onClick;
    public final Y.s_2 modifier;
    public final int changedFlags;

    public ActionFieldWrapper(String title, String value, String placeholder, boolean enabled, long key,
                       h4.a_2 onClick, Y.s_2 modifier, int changedFlags) {
        this.title = title;
        this.value = value;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.key = key;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument is cast to Integer only as a check, which throws on null or on another
     * type. The flags passed on come from changedFlags alone.
     */
    @Override
    public final Object invoke(Object composer, Object changedValue) {
        ((Integer) changedValue).getClass();
        // Bit 0 is set before updateChangedFlags runs, and Compose reads that bit as forcing the
        // call to execute rather than skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        h4.a_2 onClick = this.onClick;
        Y.s_2 modifier = this.modifier;
        app.ui.AppNavGraph.actionField(title, value, placeholder, enabled, key, onClick, modifier, (Composer) composer, updateChangedFlags);
        return U3.L_2.a;
    }
}
