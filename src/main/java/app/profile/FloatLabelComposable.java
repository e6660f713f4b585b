/*
 * Restart lambda that redraws ReportInitiateScreenKt.SectionLabel with the saved text and size. It
 * passes the saved flags, with bit 0 set, as the changed mask.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatLabelComposable implements Function2 {
    /**
     * Passed to SectionLabel as the last argument exactly as stored, without the bit-0 change or
     * updateChangedFlags that flags goes through.
     */
    public final int extra;
    public final int flags;
    public final String text;
    public final float size;

    public FloatLabelComposable(String str, float size, int flags, int extra) {
        this.text = str;
        this.size = size;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        ((Integer) changed).intValue();
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ReportInitiateScreenKt.SectionLabel(this.text, this.size, currentComposer, intValue, this.extra);
        return Unit.INSTANCE;
    }
}
