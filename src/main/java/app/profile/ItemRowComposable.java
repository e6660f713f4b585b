/*
 * Restart callback that calls GuideToolScreens.ItemRow again with the captured title, subtitle,
 * label, size and click handler, using the stored change flags with the force bit set.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemRowComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final long size;
    public final h4.k_2 onClick;
    public final int changedFlags;

    public ItemRowComposable(String title, String subtitle, String label, long size, h4.k_2 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.size = size;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on so the row recomposes on restart; for example 4 becomes 5 before the
        // adjustment.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        GuideToolScreens.ItemRow(this.title, this.subtitle, this.label, this.size, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
