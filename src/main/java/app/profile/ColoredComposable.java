/*
 * Re-runs GroupSearchScreenKt.ColoredButton with the text, two long values, the enabled flag and
 * the click action captured at construction, taking the Composer from invoke's first argument.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.Unit;
import app.functions.Action0;
import app.functions.SuspendFunction2;
import app.ui.groupsearch.GroupSearchScreenKt;

public final class ColoredComposable implements SuspendFunction2 {
    public final String $ignore;
    public final long $Color;
    public final long $alpha;
    public final boolean $enabled;
    public final Action0 $onClick;
    public final int $changed;

    public ColoredComposable(String ignore, long Color, long alpha, boolean enabled, Action0 onClick, int changed) {
        $ignore = ignore;
        this.$Color = Color;
        this.$alpha = alpha;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Only $changed feeds the flags, with its lowest bit set first: a saved 2 becomes 3 before
        // updateChangedFlags. The Integer passed to invoke is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        GroupSearchScreenKt.ColoredButton($ignore, $Color, $alpha, $enabled, $onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
