/*
 * Restart lambda that redraws AppNavGraph.ChatListScreen with a saved GroupInviteUiState, a
 * one-argument selection callback and two no-argument callbacks. Both branches of the kind switch
 * make the same call with the same arguments, so kind does not change what is drawn. The changed
 * mask is the saved flags with bit 0 set, after updateChangedFlags.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.AppNavGraph;

public final class ForwardingComposable implements Function2 {
    public final GroupInviteUiState state;
    public final Function0 onClick;
    public final Function0 onDismiss;
    /**
     * The only callback that takes an argument. ChatListScreen receives it second, right after
     * state.
     */
    public final Function1 onSelect;
    public final int flags;
    public final int kind;

    /**
     * Parameters are stored in the same order ChatListScreen receives them: state, onSelect,
     * onClick, onDismiss.
     */
    public ForwardingComposable(final GroupInviteUiState state, final Function1 onSelect, final Function0 onClick, final Function0 onDismiss, final int flags, final int kind) {
        this.kind = kind;
        this.state = state;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Any kind value, 0 or otherwise, ends in the same ChatListScreen call.
        switch (this.kind) {
            case 0: {
                Composer $composer = (Composer)o;
                ((Integer)o2).intValue();
                final GroupInviteUiState state = this.state;
                final Function1 onSelect = this.onSelect;
                final Function0 onClick = this.onClick;
                final Function0 onDismiss = this.onDismiss;
                // For example, flags 16 becomes 17 before updateChangedFlags.
                final int n = this.flags | 0x1;
                AppNavGraph.ChatListScreen(state, onSelect, onClick, onDismiss, $composer, RecomposeScopeImplKt.updateChangedFlags(n));
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer2 = (Composer)o;
                ((Integer)o2).intValue();
                final GroupInviteUiState state2 = this.state;
                final Function1 onSelect2 = this.onSelect;
                final Function0 onClick2 = this.onClick;
                final Function0 onDismiss2 = this.onDismiss;
                final int n2 = this.flags | 0x1;
                AppNavGraph.ChatListScreen(state2, onSelect2, onClick2, onDismiss2, $composer2, RecomposeScopeImplKt.updateChangedFlags(n2));
                return Unit.INSTANCE;
            }
        }
    }
}
