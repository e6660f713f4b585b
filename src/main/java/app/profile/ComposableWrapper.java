/*
 * Re-runs ProfileScreensKt.SexBadge with the captured int and long, using the Composer given to
 * invoke and the saved $changed with its lowest bit set, passed through
 * RecomposeScopeImplKt.updateChangedFlags; invoke's Integer argument is cast but not used.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.Unit;
import app.functions.SuspendFunction2;

public final class ComposableWrapper implements SuspendFunction2 {
    public final int $sex;
    public final long $cid;
    public final int $changed;

    public ComposableWrapper(int sex, long cid, int changed) {
        $sex = sex;
        $cid = cid;
        $changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        ProfileScreensKt.SexBadge($sex, $cid, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
