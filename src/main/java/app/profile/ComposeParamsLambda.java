/*
 * Restart callback for ProfileDressUpScreenKt.UnderlinedInput that replays the captured title,
 * onClick, subtitle, size and enabled values.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeParamsLambda implements Function2 {
    public final String title;
    public final Function1 onClick;
    public final String subtitle;
    public final float size;
    public final boolean enabled;
    public final int changedFlags;
    public final int flags;

    public ComposeParamsLambda(String title, Function1 onClick, String subtitle, float size, boolean enabled, int changedFlags, int flags) {
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.size = size;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed Integer is unboxed only so that a null fails here; its value is not
        // used. The call gets the stored changedFlags with bit 1 set and passed through
        // updateChangedFlags. flags goes through unchanged as the final argument.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProfileDressUpScreenKt.UnderlinedInput(this.title, this.onClick, this.subtitle, this.size, this.enabled, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
