/*
 * Replays AppNavGraph.ProfileHomeHeader whenever Compose recomposes that scope. It passes the
 * ProfileHomeState, the int and the four h4.a_2 values captured at construction.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ui.AppNavGraph;

public final class ProfileHomeHeaderRecomposeLambda implements h4.n_2 {
    public final ProfileHomeState state;
    public final int flags;
    public final h4.a_2 action1;
    public final h4.a_2 action2;
    public final h4.a_2 action3;
    public final h4.a_2 action4;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // No default mask is stored, so only this one change word is passed, with its lowest bit
        // set first. changedArg must still be an Integer, since it is unboxed above.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AppNavGraph.ProfileHomeHeader(this.state, this.flags, this.action1, this.action2, this.action3, this.action4, composer, iUpdateChangedFlags);
        return U3.L_2.a;
    }

    public ProfileHomeHeaderRecomposeLambda(ProfileHomeState profileHomeState, int flags, h4.a_2 action1, h4.a_2 action2, h4.a_2 action3, h4.a_2 action4, int changedFlags) {
        this.state = profileHomeState;
        this.flags = flags;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.changedFlags = changedFlags;
    }
}
