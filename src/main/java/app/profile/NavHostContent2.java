/*
 * Composable content for a navigation destination: it builds fifteen remembered callbacks and
 * passes them, with the current count from the UI state, to AppNavGraph.ScreenContent. Thirteen
 * are NavigationAction2 objects over the same NavController with indexes 0 to 12, rebuilt only
 * when the controller instance changes. The first and last are DefaultStateFactory(6) objects,
 * created once. Each callback has its own replace group with a fixed key, and the groups must open
 * and close in this order every time, because remembered values are matched by their position in
 * the composition.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import animation.AnimatedContentScope;
import app.chat.DefaultStateFactory;
import base.Unit;
import functions.Action0;
import functions.Action4;
import helpers.ComposeHelpers;
import navigation.NavBackStackEntry;
import navigation.NavController;
import screens.AppNavGraph;

public final class NavHostContent2 implements Action4 {
    /**
     * The controller and the state are captured at construction and reused on every recomposition
     * of this content.
     */
    public final NavController navController;
    public final State uiState;

    public NavHostContent2(NavController navController, State state) {
        this.navController = navController;
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // The helper receives the scope and the back-stack entry together with their parameter
        // names to check them. It returns the changed word as an int, which is used only for
        // tracing here.
        int changed = ComposeHelpers.checkNotNullAndIntValue((Number) changedArg, animatedContentScope, "$this$composable", backStackEntry, "it");
        // Trace start and end are both guarded by isTraceInProgress, so they stay paired whether
        // or not tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1135648384, changed, -1, "com.obmevio.kxmysc.android.ui.AppNavHost.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppNavHost.kt:328)");
        }
        float barHeight = AppNavHostKt.bottomBarHeight;
        // Reading the state's value inside composition makes this content recompose when the count
        // changes. uiState must hold a UiState or the cast throws.
        int count = ((UiState) this.uiState.getValue()).count;
        composer.startReplaceGroup(1124351415);
        // The empty sentinel means nothing is stored in this slot yet. The factory is therefore
        // created only on the first composition, and the same object comes back afterwards.
        Object rememberedFirst = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        if (rememberedFirst == companion.getEmpty()) {
            rememberedFirst = new DefaultStateFactory(6);
            composer.updateRememberedValue(rememberedFirst);
        }
        Action0 firstAction = (Action0) rememberedFirst;
        composer.endReplaceGroup();
        composer.startReplaceGroup(1124353053);
        NavController navController = this.navController;
        // changedInstance compares the controller by identity with the one seen at the last
        // composition. When it differs, the stored NavigationAction2 would still point at the old
        // controller, so a new one is built and stored.
        boolean changedInstance = composer.changedInstance(navController);
        Object remembered7 = composer.rememberedValue();
        if (changedInstance || remembered7 == companion.getEmpty()) {
            remembered7 = new NavigationAction2(navController, 7);
            composer.updateRememberedValue(remembered7);
        }
        Action0 navAction7 = (Action0) remembered7;
        // Each helper call closes the previous replace group and opens the next one
        boolean changed8 = ComposeHelpers.nextGroupChangedInstance(composer, 1124357630, navController);
        Object remembered8 = composer.rememberedValue();
        // Same pattern for index 8. Indexes are remembered in the order 7 to 12, then 1, 2, 3, 0,
        // 4, 5, 6.
        if (changed8 || remembered8 == companion.getEmpty()) {
            remembered8 = new NavigationAction2(navController, 8);
            composer.updateRememberedValue(remembered8);
        }
        Action0 navAction8 = (Action0) remembered8;
        boolean changed9 = ComposeHelpers.nextGroupChangedInstance(composer, 1124362370, navController);
        Object remembered9 = composer.rememberedValue();
        if (changed9 || remembered9 == companion.getEmpty()) {
            remembered9 = new NavigationAction2(navController, 9);
            composer.updateRememberedValue(remembered9);
        }
        Action0 navAction9 = (Action0) remembered9;
        boolean changed10 = ComposeHelpers.nextGroupChangedInstance(composer, 1124367135, navController);
        Object remembered10 = composer.rememberedValue();
        if (changed10 || remembered10 == companion.getEmpty()) {
            remembered10 = new NavigationAction2(navController, 10);
            composer.updateRememberedValue(remembered10);
        }
        Action0 navAction10 = (Action0) remembered10;
        boolean changed11 = ComposeHelpers.nextGroupChangedInstance(composer, 1124371906, navController);
        Object remembered11 = composer.rememberedValue();
        if (changed11 || remembered11 == companion.getEmpty()) {
            remembered11 = new NavigationAction2(navController, 11);
            composer.updateRememberedValue(remembered11);
        }
        Action0 navAction11 = (Action0) remembered11;
        boolean changed12 = ComposeHelpers.nextGroupChangedInstance(composer, 1124376803, navController);
        Object remembered12 = composer.rememberedValue();
        if (changed12 || remembered12 == companion.getEmpty()) {
            remembered12 = new NavigationAction2(navController, 12);
            composer.updateRememberedValue(remembered12);
        }
        Action0 navAction12 = (Action0) remembered12;
        boolean changedFor1 = ComposeHelpers.nextGroupChangedInstance(composer, 1124381797, navController);
        Object remembered1 = composer.rememberedValue();
        if (changedFor1 || remembered1 == companion.getEmpty()) {
            remembered1 = new NavigationAction2(navController, 1);
            composer.updateRememberedValue(remembered1);
        }
        Action0 navAction1 = (Action0) remembered1;
        boolean changedFor2 = ComposeHelpers.nextGroupChangedInstance(composer, 1124386720, navController);
        Object remembered2 = composer.rememberedValue();
        if (changedFor2 || remembered2 == companion.getEmpty()) {
            remembered2 = new NavigationAction2(navController, 2);
            composer.updateRememberedValue(remembered2);
        }
        Action0 navAction2 = (Action0) remembered2;
        boolean changedFor3 = ComposeHelpers.nextGroupChangedInstance(composer, 1124391391, navController);
        Object remembered3 = composer.rememberedValue();
        if (changedFor3 || remembered3 == companion.getEmpty()) {
            remembered3 = new NavigationAction2(navController, 3);
            composer.updateRememberedValue(remembered3);
        }
        Action0 navAction3 = (Action0) remembered3;
        boolean changedFor0 = ComposeHelpers.nextGroupChangedInstance(composer, 1124395930, navController);
        Object remembered0 = composer.rememberedValue();
        if (changedFor0 || remembered0 == companion.getEmpty()) {
            remembered0 = new NavigationAction2(navController, 0);
            composer.updateRememberedValue(remembered0);
        }
        Action0 navAction0 = (Action0) remembered0;
        boolean changedFor4 = ComposeHelpers.nextGroupChangedInstance(composer, 1124400645, navController);
        Object remembered4 = composer.rememberedValue();
        if (changedFor4 || remembered4 == companion.getEmpty()) {
            remembered4 = new NavigationAction2(navController, 4);
            composer.updateRememberedValue(remembered4);
        }
        Action0 navAction4 = (Action0) remembered4;
        boolean changedFor5 = ComposeHelpers.nextGroupChangedInstance(composer, 1124410324, navController);
        Object remembered5 = composer.rememberedValue();
        if (changedFor5 || remembered5 == companion.getEmpty()) {
            remembered5 = new NavigationAction2(navController, 5);
            composer.updateRememberedValue(remembered5);
        }
        Action0 navAction5 = (Action0) remembered5;
        boolean changedFor6 = ComposeHelpers.nextGroupChangedInstance(composer, 1124413718, navController);
        Object remembered6 = composer.rememberedValue();
        if (changedFor6 || remembered6 == companion.getEmpty()) {
            remembered6 = new NavigationAction2(navController, 6);
            composer.updateRememberedValue(remembered6);
        }
        Action0 navAction6 = (Action0) remembered6;
        // Like the first slot, the last has no changedInstance check: it captures nothing that can
        // change, so it is built once.
        Object rememberedLast = ComposeHelpers.nextGroupRememberedValue(composer, 1124417063);
        if (rememberedLast == companion.getEmpty()) {
            rememberedLast = new DefaultStateFactory(6);
            composer.updateRememberedValue(rememberedLast);
        }
        Action0 lastAction = (Action0) rememberedLast;
        // Closes the final replace group, opened by the last helper call; without it the groups
        // would be unbalanced.
        composer.endReplaceGroup();
        // ScreenContent takes the callbacks by position, in the same out-of-order sequence they
        // were remembered, so index 0 is the eleventh callback argument. Reordering either list
        // silently swaps which navigation each callback triggers. count follows the fifteen
        // callbacks, then null and two constant flag words.
        AppNavGraph.ScreenContent(firstAction, navAction7, navAction8, navAction9, navAction10, navAction11, navAction12, navAction1, navAction2, navAction3, navAction0, navAction4, navAction5, navAction6, lastAction, count, null, composer, 6, 24576);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
