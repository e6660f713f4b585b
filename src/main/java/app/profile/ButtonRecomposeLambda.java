/*
 * Holds the arguments of one AppNavGraph.FriendActionsContent call so that call can be run again
 * when Compose recomposes its scope. The arguments are fifteen h4.a_2 values, a count and a
 * FriendViewModel. invoke passes them back in the order the constructor received them, then adds
 * the Composer and two adjusted change words.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.AppNavGraph;

public final class ButtonRecomposeLambda implements h4.n_2 {
    public final int count;
    public final h4.a_2 action1;
    public final h4.a_2 action2;
    public final h4.a_2 action3;
    public final h4.a_2 action4;
    public final h4.a_2 action5;
    public final h4.a_2 action6;
    public final h4.a_2 action7;
    public final h4.a_2 action8;
    public final h4.a_2 action9;
    public final h4.a_2 action10;
    public final h4.a_2 action11;
    public final h4.a_2 action12;
    public final h4.a_2 action13;
    public final h4.a_2 action14;
    public final h4.a_2 action15;
    /**
     * Despite its name, this field holds the FriendViewModel given to the constructor, and it is
     * passed to FriendActionsContent right after count.
     */
    public final FriendViewModel shape;
    public final int defaultFlags;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the change word gets its lowest bit forced on. The default word is adjusted without
        // it, and the two are passed last, change word first.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        int count = this.count;
        FriendViewModel friendViewModel = this.shape;
        AppNavGraph.FriendActionsContent(this.action1, this.action2, this.action3, this.action4, this.action5, this.action6, this.action7, this.action8, this.action9, this.action10, this.action11, this.action12, this.action13, this.action14, this.action15, count, friendViewModel, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return U3.L_2.a;
    }

    /**
     * changedFlags comes before defaultFlags here, the reverse of the field order. Swapping them
     * at a call site still compiles but feeds the wrong masks.
     */
    public ButtonRecomposeLambda(h4.a_2 action1, h4.a_2 action2, h4.a_2 action3, h4.a_2 action4, h4.a_2 action5, h4.a_2 action6, h4.a_2 action7, h4.a_2 action8, h4.a_2 action9, h4.a_2 action10, h4.a_2 action11, h4.a_2 action12, h4.a_2 action13, h4.a_2 action14, h4.a_2 action15, int count, FriendViewModel friendViewModel, int changedFlags, int defaultFlags) {
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.action10 = action10;
        this.action11 = action11;
        this.action12 = action12;
        this.action13 = action13;
        this.action14 = action14;
        this.action15 = action15;
        this.count = count;
        this.shape = friendViewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
