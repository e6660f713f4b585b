/*
 * Restart callback for the group detail screen. It holds the group detail state, twenty-one
 * callbacks and three change masks, and on each call passes them all unchanged to
 * AppNavGraph.GroupDetailScreen together with the Composer. Only the first mask gets bit 0 forced
 * on; the second and third go through updateChangedFlags as stored.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.nav.AppNavGraph;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable implements Function2 {
    public final GroupDetailUiState header;
    /**
     * None of the stored callbacks is called here; each is only forwarded to the screen.
     */
    public final h4.k_2 onFirst;
    public final h4.k_2 onSecond;
    public final h4.k_2 onThird;
    public final h4.k_2 onFourth;
    public final h4.k_2 onFifth;
    public final Function2 onSixth;
    public final Function2 onSeventh;
    public final h4.k_2 onEighth;
    public final h4.k_2 onNinth;
    public final Function0 onTenth;
    public final h4.k_2 onEleventh;
    public final h4.k_2 onTwelfth;
    public final Function0 onThirteenth;
    public final Function0 onFourteenth;
    public final Function0 onFifteenth;
    public final Function0 onSixteenth;
    public final Function0 onSeventeenth;
    public final Function0 onEighteenth;
    public final Function0 onNineteenth;
    public final Function0 onTwentieth;
    public final Function0 onTwentyFirst;
    /**
     * The screen takes more parameters than one Int mask covers, so three masks are kept, each
     * holding the change bits for one slice of the arguments.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Takes its arguments in the same order they are later forwarded.
     */
    public ScreenContentComposable(GroupDetailUiState header, h4.k_2 onFirst, h4.k_2 onSecond, h4.k_2 onThird, h4.k_2 onFourth, h4.k_2 onFifth, Function2 onSixth, Function2 onSeventh, h4.k_2 onEighth, h4.k_2 onNinth, Function0 onTenth, h4.k_2 onEleventh, h4.k_2 onTwelfth, Function0 onThirteenth, Function0 onFourteenth, Function0 onFifteenth, Function0 onSixteenth, Function0 onSeventeenth, Function0 onEighteenth, Function0 onNineteenth, Function0 onTwentieth, Function0 onTwentyFirst, int changedFlags, int changedFlags1, int changedFlags2) {
        this.header = header;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.onSeventh = onSeventh;
        this.onEighth = onEighth;
        this.onNinth = onNinth;
        this.onTenth = onTenth;
        this.onEleventh = onEleventh;
        this.onTwelfth = onTwelfth;
        this.onThirteenth = onThirteenth;
        this.onFourteenth = onFourteenth;
        this.onFifteenth = onFifteenth;
        this.onSixteenth = onSixteenth;
        this.onSeventeenth = onSeventeenth;
        this.onEighteenth = onEighteenth;
        this.onNineteenth = onNineteenth;
        this.onTwentieth = onTwentieth;
        this.onTwentyFirst = onTwentyFirst;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of the first mask is the force flag, so only that mask gets it; for example a
        // stored 8 becomes 9 before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second and third masks carry no force bit and are only adjusted.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        // The order must match the parameters of GroupDetailScreen exactly: several callbacks
        // share a type, so a swap would still compile but wire a handler to the wrong action.
        AppNavGraph.GroupDetailScreen(this.header, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.onSeventh, this.onEighth, this.onNinth, this.onTenth, this.onEleventh, this.onTwelfth, this.onThirteenth, this.onFourteenth, this.onFifteenth, this.onSixteenth, this.onSeventeenth, this.onEighteenth, this.onNineteenth, this.onTwentieth, this.onTwentyFirst, composer, updateChangedFlags, updateChangedFlags2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
