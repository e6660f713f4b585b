/*
 * Replays SquareComposables.squareImageGrid with the captured items, modifier and click callback
 * when invoked with a composer. Both branches of the switch make the identical call, so the value
 * of kind does not change the outcome.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/** Restart lambda that recomposes {@code SquareComposables.squareImageGrid}; both kinds do the same. */
public final class ItemListComposer implements h4.n_2 {
    public final int kind;
    /**
     * This reference is handed over as is; this class never reads or copies it.
     */
    public final List items;
    public final Y.s_2 modifier;
    public final h4.k_2 onItemClick;
    public final int changedFlags;

    public ItemListComposer(List items, Y.s_2 modifier, h4.k_2 onItemClick, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        int kind = this.kind;
        ((Integer) changedValue).getClass();
        // The cast above only checks the second argument's type. The flags come from changedFlags
        // with bit 0 set, passed through updateChangedFlags.
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Y.s_2 modifier = this.modifier;
                h4.k_2 onItemClick = this.onItemClick;
                SquareComposables.squareImageGrid(items, modifier, onItemClick, (Composer) composer, updateChangedFlags);
                return U3.L_2.a;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Y.s_2 modifier = this.modifier;
                h4.k_2 onItemClick = this.onItemClick;
                SquareComposables.squareImageGrid(items, modifier, onItemClick, (Composer) composer, updateChangedFlags);
                return U3.L_2.a;
            }
        }
    }
}
