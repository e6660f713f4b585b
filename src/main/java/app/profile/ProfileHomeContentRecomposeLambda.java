/*
 * Stores the arguments of one AppNavGraph.ProfileHomeContent call so Compose can run that call
 * again when its scope recomposes. The arguments are a ProfileHomeState, an int and sixteen h4.a_2
 * values. invoke passes them back in constructor order and adds the Composer plus two adjusted
 * change words.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.AppNavGraph;

public final class ProfileHomeContentRecomposeLambda implements h4.n_2 {
    /**
     * The reference captured at construction is passed on every replay. The replay therefore sees
     * whatever that object holds at the time it runs.
     */
    public final ProfileHomeState state;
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
    public final h4.a_2 action10;
    public final h4.a_2 action11;
    public final h4.a_2 action12;
    public final h4.a_2 action13;
    public final h4.a_2 action14;
    public final h4.a_2 action15;
    public final h4.a_2 action16;
    public final int defaultFlags;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit is forced on the change word but not on the default word. Both are passed
        // last, change word first.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        AppNavGraph.ProfileHomeContent(this.state, this.flags, this.action1, this.action2, this.action3, this.action4, this.action5, this.action6, this.action7, this.action8, this.action9, this.action10, this.action11, this.action12, this.action13, this.action14, this.action15, this.action16, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return U3.L_2.a;
    }

    /**
     * changedFlags is taken before defaultFlags. Swapping them at a call site compiles but feeds
     * ProfileHomeContent the wrong masks.
     */
    public ProfileHomeContentRecomposeLambda(ProfileHomeState profileHomeState, int flags, h4.a_2 action1, h4.a_2 action2, h4.a_2 action3, h4.a_2 action4, h4.a_2 action5, h4.a_2 action6, h4.a_2 action7, h4.a_2 action8, h4.a_2 action9, h4.a_2 action10, h4.a_2 action11, h4.a_2 action12, h4.a_2 action13, h4.a_2 action14, h4.a_2 action15, h4.a_2 action16, int changedFlags, int defaultFlags) {
        this.state = profileHomeState;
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
        this.action10 = action10;
        this.action11 = action11;
        this.action12 = action12;
        this.action13 = action13;
        this.action14 = action14;
        this.action15 = action15;
        this.action16 = action16;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
