/*
 * Navigation callback whose fixed mode selects one move on the stored NavHostController: a direct
 * push of a guide, auth, friend or group route, a push through AppNavHostKt.navigateTo, a policy
 * page via Routes.policyDocRoute, a push to guide/home that clears login, or a back-stack pop.
 * Each call returns Unit, and an instance repeats the same move every time.
 */
package app.profile;

import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteAction implements Function0<Unit> {
    public final int mode;
    public final NavHostController navigator;

    public RouteAction(NavHostController navController, int i) {
        this.mode = i;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                // Every plain push here is navigate(route) with default options.
                this.navigator.navigate("guide/weekly-report");
                return Unit.INSTANCE;
            case 1:
                this.navigator.navigate("guide/high-eq");
                return Unit.INSTANCE;
            case 2:
                this.navigator.navigate("guide/meeting-summary");
                return Unit.INSTANCE;
            case 3:
                this.navigator.navigate("guide/leave-note");
                return Unit.INSTANCE;
            case 4:
                this.navigator.navigate("guide/interview-coach");
                return Unit.INSTANCE;
            case 5:
                this.navigator.navigate("guide/emotion-shred");
                return Unit.INSTANCE;
            case 6:
                this.navigator.navigate("guide/warm-hollow");
                return Unit.INSTANCE;
            case 7:
                this.navigator.navigate("guide/food-picker");
                return Unit.INSTANCE;
            case 8:
                this.navigator.navigate("guide/white-noise");
                return Unit.INSTANCE;
            case 9:
                // Modes 9, 22 and 23 go through AppNavHostKt.navigateTo instead of navigate, so
                // any options used for profile/home and square/feed are set in that helper.
                AppNavHostKt.navigateTo(this.navigator, "profile/home");
                return Unit.INSTANCE;
            case 10:
                // Modes 10, 16, 19, 27 and 28 pop one entry, and default does the same for any
                // other value, negatives and values above 28 included; popBackStack's boolean
                // result is ignored.
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 11:
                // guide/home is the only target reached with an options builder: it pops "login"
                // (inclusive) on the way.
                this.navigator.navigate("guide/home", b -> { b.popUpTo("login", p -> { p.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            case 12:
                // Modes 12, 17 and 20 all open the agreement page, and 13, 18 and 21 the privacy
                // page. The route comes from Routes.INSTANCE.policyDocRoute.
                this.navigator.navigate(Routes.INSTANCE.policyDocRoute("agreement"));
                return Unit.INSTANCE;
            case 13:
                this.navigator.navigate(Routes.INSTANCE.policyDocRoute("privacy"));
                return Unit.INSTANCE;
            case 14:
                // 14 and 15 push the other auth pages, register and reset-password, with default
                // options.
                this.navigator.navigate("register");
                return Unit.INSTANCE;
            case 15:
                this.navigator.navigate("reset-password");
                return Unit.INSTANCE;
            case 16:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 17:
                this.navigator.navigate(Routes.INSTANCE.policyDocRoute("agreement"));
                return Unit.INSTANCE;
            case 18:
                this.navigator.navigate(Routes.INSTANCE.policyDocRoute("privacy"));
                return Unit.INSTANCE;
            case 19:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 20:
                this.navigator.navigate(Routes.INSTANCE.policyDocRoute("agreement"));
                return Unit.INSTANCE;
            case 21:
                this.navigator.navigate(Routes.INSTANCE.policyDocRoute("privacy"));
                return Unit.INSTANCE;
            case 22:
                AppNavHostKt.navigateTo(this.navigator, "square/feed");
                return Unit.INSTANCE;
            case 23:
                AppNavHostKt.navigateTo(this.navigator, "profile/home");
                return Unit.INSTANCE;
            case 24:
                // 24 to 26 push friend/search, group/search and group/create.
                this.navigator.navigate("friend/search");
                return Unit.INSTANCE;
            case 25:
                this.navigator.navigate("group/search");
                return Unit.INSTANCE;
            case 26:
                this.navigator.navigate("group/create");
                return Unit.INSTANCE;
            case 27:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 28:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            default:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
