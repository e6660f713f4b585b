/*
 * Re-invokes ConversationScreens.q with the captured text, flags, action and delay when Compose
 * calls it with a Composer. The integer Compose passes in is ignored; the flag words come from the
 * captured fields instead.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.screens.ConversationScreens;

public final class ContentComposable implements h4.n_2 {
    public final String text;
    public final boolean flag1;
    public final boolean flag2;
    public final h4.a_2 onAction;
    public final long delayMillis;
    public final int flagsA;
    public final int flagsB;

    public ContentComposable(String text, boolean flag1, boolean flag2, h4.a_2 onAction, long delayMillis,
            int flagsA, int flagsB) {
        this.text = text;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.onAction = onAction;
        this.delayMillis = delayMillis;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Only flagsA gets its lowest bit set and goes through updateChangedFlags; flagsB is
        // passed to q unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
        ConversationScreens.q(text, flag1, flag2, onAction, delayMillis, composer, updateChangedFlags, flagsB);
        return U3.L_2.a;
    }
}
