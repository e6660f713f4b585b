/*
 * Restart callback shared by two composables. Kind 0 calls AppNavGraph.OptionRow with value as a
 * String, and any other kind calls GroupSearchScreenKt.joinTile with value as a GroupApplyDto.
 * value and content are stored as loose types and cast in each branch, so the kind must agree with
 * what was stored or a ClassCastException follows.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.nav.AppNavGraph;
import app.ui.groupsearch.GroupSearchScreenKt;
import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableContentComposable implements Function2 {
    public final Object value;
    public final boolean showIcon;
    public final boolean enabled;
    public final U3.d_2 content;
    public final int changedFlags;
    public final int kind;

    public SwitchableContentComposable(Object value, boolean showIcon, boolean enabled, U3.d_2 content, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.showIcon = showIcon;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on so the row recomposes on restart; for example 2 becomes 3
                // before the adjustment.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppNavGraph.OptionRow((String) this.value, this.showIcon, this.enabled, (h4.k_2) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same force bit as the first branch; only the called composable and the casts
                // differ.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GroupSearchScreenKt.joinTile((GroupApplyDto) this.value, this.showIcon, this.enabled, (Function2) this.content, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
