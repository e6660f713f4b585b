/*
 * Restart callback that calls ProfileScreen.TextInputField again with the captured text, change
 * callback, hint, line limit, enabled and read-only state, and click action. A recomposition of
 * that field therefore gets the same inputs as the original call.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.Unit;
import functions.Action0;
import functions.SuspendFunction2;
import functions.ValueCallback;

public final class ComposeStyledLambda implements SuspendFunction2 {
    public final String text;
    public final ValueCallback onChange;
    public final String hint;
    public final int maxLines;
    public final boolean enabled;
    public final boolean readOnly;
    public final Action0 onClick;
    public final int changedFlags;

    public ComposeStyledLambda(String text, ValueCallback onChange, String hint, int maxLines, boolean enabled, boolean readOnly, Action0 onClick, int changedFlags) {
        this.text = text;
        this.onChange = onChange;
        this.hint = hint;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Arguments must stay in TextInputField's parameter order. The captured changedFlags, with
        // bit 1 set and passed through updateChangedFlags, replace the incoming Integer, which is
        // only null-checked through getClass.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean readOnly = this.readOnly;
        Action0 onClick = this.onClick;
        ProfileScreen.TextInputField(this.text, this.onChange, this.hint, this.maxLines, this.enabled, readOnly, onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
