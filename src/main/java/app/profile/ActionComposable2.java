/*
 * Restart lambda that redraws one of four row composables, each with the same saved label, value
 * callback and changed mask. kind picks the target: 0 is guideContent, 1 is guideRow, 2 is
 * CompactModeRow, and any other value is PinInputRow. Compose calls invoke with a Composer. The
 * stored flags, not the incoming int, become the changed mask of the new call.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.AppNavGraph;

public final class ActionComposable2 implements Function2 {
    /**
     * Changed mask saved when the lambda was built. invoke ORs in bit 0 before handing it to
     * updateChangedFlags.
     */
    public final int flags;
    public final String label;
    public final Function1 onValue;
    /**
     * Chooses the composable in invoke. Values 0, 1 and 2 have their own cases, and every other
     * value reaches PinInputRow.
     */
    public final int kind;

    public ActionComposable2(final String label, final Function1 onValue, final int flags, final int kind) {
        this.kind = kind;
        this.label = label;
        this.onValue = onValue;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer $composer = (Composer)o;
                ((Integer)o2).getClass();
                final String label = this.label;
                final Function1 onValue = this.onValue;
                // Bit 0 is set on the saved mask before the call. For example, flags 4 gives n 5,
                // which updateChangedFlags then adjusts for the restarted call.
                final int n = 0x1 | this.flags;
                AppNavGraph.guideContent(label, onValue, $composer, RecomposeScopeImplKt.updateChangedFlags(n));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer $composer2 = (Composer)o;
                ((Integer)o2).getClass();
                final String label2 = this.label;
                final Function1 onValue2 = this.onValue;
                final int n2 = 0x1 | this.flags;
                AppNavGraph.guideRow(label2, onValue2, $composer2, RecomposeScopeImplKt.updateChangedFlags(n2));
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer $composer3 = (Composer)o;
                ((Integer)o2).getClass();
                final String label3 = this.label;
                final Function1 onValue3 = this.onValue;
                final int n3 = 0x1 | this.flags;
                CompactModeScreen.CompactModeRow(label3, onValue3, $composer3, RecomposeScopeImplKt.updateChangedFlags(n3));
                return Unit.INSTANCE;
            }
            default: {
                final Composer $composer4 = (Composer)o;
                ((Integer)o2).intValue();
                final String label4 = this.label;
                final Function1 onValue4 = this.onValue;
                final int n4 = 0x1 | this.flags;
                // Fallback branch, taken for kind 3 and for any value that is not 0, 1 or 2.
                ProfileYoungTreeScreen.PinInputRow(label4, onValue4, $composer4, RecomposeScopeImplKt.updateChangedFlags(n4));
                return Unit.INSTANCE;
            }
        }
    }
}
