/*
 * Captures one ProfileHomePartsKt.TextStat call so Compose can run it again when that scope
 * recomposes. The captured arguments are a label, an int value, a click callback and three int
 * words.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextRecomposeLambda implements Function2 {
    public final int value;
    public final Function0 onAction;
    public final int flagsA;
    public final int changedFlags;
    public final int defaultFlags;
    public final String label;

    /**
     * Re-runs TextStat with the captured arguments. The incoming change word is only
     * unboxed, so it must be an Integer.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored change word gets its lowest bit set and goes through updateChangedFlags.
        // defaultFlags is passed unchanged, unlike ButtonRecomposeLambda, which adjusts both.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProfileHomePartsKt.TextStat(this.label, this.value, this.onAction, this.flagsA, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

    /**
     * flagsA reaches TextStat ahead of the composer as an ordinary argument. Only changedFlags and
     * defaultFlags follow the composer.
     */
    public TextRecomposeLambda(String label, int value, Function0 onAction, int flagsA, int changedFlags, int defaultFlags) {
        this.label = label;
        this.value = value;
        this.onAction = onAction;
        this.flagsA = flagsA;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
