package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.Unit;
import functions.SuspendFunction2;
import functions.ValueCallback;

/**
 * Restart lambda for ProfileDressUpScreenKt.UnderlinedInput. It keeps every argument so the input
 * can recompose by itself.
 */
public final class ComposeParamsLambda implements SuspendFunction2 {
    public final String title;
    public final ValueCallback onClick;
    public final String subtitle;
    public final float size;
    public final boolean enabled;
    public final int changedFlags;
    public final int flags;

    public ComposeParamsLambda(String title, ValueCallback onClick, String subtitle, float size, boolean enabled, int changedFlags, int flags) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 forces recomposition. The incoming changed value is only unboxed, and flags is
        // forwarded unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProfileDressUpScreenKt.UnderlinedInput(this.title, this.onClick, this.subtitle, this.size, this.enabled, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
