/*
 * Replays AppNavGraph.StyledTextItem so Compose can run it again on recomposition. The values
 * captured at construction are a text, two long values, a string, a boolean and a click callback.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.AppNavGraph;

public final class TextStyleRecomposeLambda implements h4.n_2 {
    public final long fontSize;
    public final String fontFamily;
    public final boolean enabled;
    public final long letterSpacing;
    public final h4.a_2 onClick;
    public final int changedFlags;
    public final int defaultFlags;
    public final String text;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the change word gets its lowest bit set. defaultFlags is passed unchanged as the
        // last argument, and changedArg must be an Integer because it is unboxed above.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AppNavGraph.StyledTextItem(this.text, this.fontSize, this.fontFamily, this.enabled, this.letterSpacing, this.onClick, composer, iUpdateChangedFlags, this.defaultFlags);
        return U3.L_2.a;
    }

    /**
     * text comes first here although its field is declared last. invoke passes the values to
     * StyledTextItem in this constructor order.
     */
    public TextStyleRecomposeLambda(String text, long fontSize, String fontFamily, boolean enabled, long letterSpacing, h4.a_2 onClick, int changedFlags, int defaultFlags) {
        this.text = text;
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.enabled = enabled;
        this.letterSpacing = letterSpacing;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
