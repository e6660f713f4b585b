/*
 * Re-runs one of two LabelText composables with the captured string, boolean and Modifier, picked
 * by mode: 0 calls AppNavGraph.LabelText, and any other value calls ProfileScreensKt.LabelText.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.Unit;
import app.functions.SuspendFunction2;
import app.nav.AppNavGraph;
import app.ui.Modifier;

public final class TextComposable implements SuspendFunction2 {
    public final int mode;
    public final String $count;
    public final boolean $constraints;
    public final Modifier $layoutDirection;
    public final int $changed;

    /**
     * mode comes last here, after the flag word, so callers pass the text arguments, then
     * $changed, then the branch selector.
     */
    public TextComposable(String count, boolean constraints, Modifier layoutDirection, int changed, int mode) {
        this.mode = mode;
        $count = count;
        $constraints = constraints;
        $layoutDirection = layoutDirection;
        $changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument is only cast to Integer; its value is never read.
        int mode = this.mode;
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        switch (mode) {
            case 0:
                {
                    // Both branches set the lowest bit of $changed before updateChangedFlags, so a
                    // saved 4 is passed as updateChangedFlags(5).
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    boolean constraints = this.$constraints;
                    Modifier layoutDirection = this.$layoutDirection;
                    AppNavGraph.LabelText($count, constraints, layoutDirection, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    boolean constraints = this.$constraints;
                    Modifier layoutDirection = this.$layoutDirection;
                    ProfileScreensKt.LabelText($count, constraints, layoutDirection, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
