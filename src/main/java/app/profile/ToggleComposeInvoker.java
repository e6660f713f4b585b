/*
 * Replays one of two composables with the captured flag when invoked with a composer. Kind 0 goes
 * to AppNavGraph.toggleGroup and any other kind to ProfileScreen.animatedCheckbox. Both branches
 * pass changedFlags with bit 0 set through updateChangedFlags.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Restart lambda: recomposes the toggle group for kind 0, or the animated checkbox for any other kind. */
public final class ToggleComposeInvoker implements h4.n_2 {
    public final int kind;
    public final boolean flag;
    public final int changedFlags;

    public ToggleComposeInvoker(boolean flag, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        int kind = this.kind;
        ((Integer) changedValue).intValue();
        // The second argument was unboxed above only as a type check; its value is not used.
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                app.ui.AppNavGraph.toggleGroup(flag, (Composer) composer, updateChangedFlags);
                return U3.L_2.a;
            }
            // This branch is reached for kind 1 and also for any other non-zero value, negatives
            // included.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ProfileScreen.animatedCheckbox(flag, (Composer) composer, updateChangedFlags);
                return U3.L_2.a;
            }
        }
    }
}
