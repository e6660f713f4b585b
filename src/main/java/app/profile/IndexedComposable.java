/*
 * Re-runs one of three count composables with the captured $count, picked by mode. The Composer
 * from invoke's first argument and the adjusted flags go to the chosen call.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.Unit;
import app.functions.SuspendFunction2;
import app.ui.groupsearch.GroupSearchScreenKt;

public final class IndexedComposable implements SuspendFunction2 {
    public final int mode;
    public final int $count;
    public final int $changed;

    public IndexedComposable(int count, int changed, int mode) {
        this.mode = mode;
        $count = count;
        $changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Integer argument is unboxed and discarded.
        int mode = this.mode;
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Mode 0 calls GroupSearchScreenKt.ResultCount, mode 1 calls
        // CountComposablesKt.UnreadBadge, and any other value calls CountComposablesKt.CountLabel.
        // Each branch sets the lowest bit of $changed first, so a saved 0 is passed to
        // updateChangedFlags as 1.
        switch (mode) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    GroupSearchScreenKt.ResultCount($count, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    CountComposablesKt.UnreadBadge($count, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    CountComposablesKt.CountLabel($count, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
