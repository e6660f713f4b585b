/*
 * Captures the arguments of one AppNavGraph.ActionMenuContent call so that Compose can run that
 * call again when its scope recomposes. The constructor stores an int, nine h4.a_2 values and the
 * caller's change word. invoke hands them back in the same order, together with the Composer it is
 * given.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.AppNavGraph;

public final class ActionMenuRecomposeLambda implements h4.n_2 {
    public final int flags;
    public final h4.a_2 action1;
    public final h4.a_2 action2;
    public final h4.a_2 action3;
    public final h4.a_2 action4;
    public final h4.a_2 action5;
    public final h4.a_2 action6;
    public final h4.a_2 action7;
    public final h4.a_2 action8;
    public final h4.a_2 action9;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORing 1 sets the lowest bit of the stored change word before updateChangedFlags adjusts
        // it. The changedArg passed to invoke is only unboxed above, so it must be an Integer, and
        // its value is not used.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AppNavGraph.ActionMenuContent(this.flags, this.action1, this.action2, this.action3, this.action4, this.action5, this.action6, this.action7, this.action8, this.action9, composer, iUpdateChangedFlags);
        return U3.L_2.a;
    }

    public ActionMenuRecomposeLambda(int flags, h4.a_2 action1, h4.a_2 action2, h4.a_2 action3, h4.a_2 action4, h4.a_2 action5, h4.a_2 action6, h4.a_2 action7, h4.a_2 action8, h4.a_2 action9, int changedFlags) {
        this.flags = flags;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.changedFlags = changedFlags;
    }
}
