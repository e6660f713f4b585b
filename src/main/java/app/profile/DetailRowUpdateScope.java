/*
 * Restart lambda for two text rows that take the same pair of strings. Kind 0 redraws
 * GroupScreens.DetailRow, and any other kind redraws PersonalReadOnlyRow. The saved flags with bit
 * 0 set pass through updateChangedFlags as the changed mask.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetailRowUpdateScope implements Function2 {
    public final int flags;
    /**
     * Passed as the first text argument to whichever row kind selects; second follows it. Swapping
     * the constructor arguments swaps the texts the row receives.
     */
    public final String first;
    public final String second;
    public final int kind;

    public DetailRowUpdateScope(final String first, final String second, final int flags, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                Composer $composer = (Composer)o;
                ((Integer)o2).intValue();
                final String s = this.first;
                final String s2 = this.second;
                // For example, flags 2 becomes 3 here before updateChangedFlags adjusts it.
                final int n = 0x1 | this.flags;
                GroupScreens.DetailRow(s, s2, $composer, RecomposeScopeImplKt.updateChangedFlags(n));
                return Unit.INSTANCE;
            }
            // Every kind except 0 draws PersonalReadOnlyRow.
            default: {
                Composer $composer2 = (Composer)o;
                ((Integer)o2).intValue();
                final String s3 = this.first;
                final String s4 = this.second;
                final int n2 = 0x1 | this.flags;
                GroupScreens.PersonalReadOnlyRow(s3, s4, $composer2, RecomposeScopeImplKt.updateChangedFlags(n2));
                return Unit.INSTANCE;
            }
        }
    }
}
