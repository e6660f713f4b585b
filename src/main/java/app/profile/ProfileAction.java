/*
 * Navigation callback shared by many screens: the mode chosen at construction picks one action on
 * the stored NavHostController, either pushing a fixed route, pushing a policy page built by
 * Routes.policyDocRoute, or popping the back stack. Every call returns Unit, and because mode is
 * final, one instance repeats the same action each time it is invoked.
 */
package app.profile;

import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileAction implements Function0<Unit> {
    public final int mode;
    public final NavHostController navigator;

    public ProfileAction(NavHostController navController, int i) {
        this.mode = i;
        this.navigator = navController;
    }

    @Override
    public final Unit invoke() {
        // Modes 0 to 12 push the profile sub-pages in order, e.g. mode 3 opens profile/my-leaf-qr
        // and mode 12 opens profile/report-history.
        switch (this.mode) {
            case 0:
                // Every push here is navigate(route) with default options.
                this.navigator.navigate("profile/about");
                return Unit.INSTANCE;
            case 1:
                this.navigator.navigate("profile/account-security");
                return Unit.INSTANCE;
            case 2:
                this.navigator.navigate("profile/preferences");
                return Unit.INSTANCE;
            case 3:
                this.navigator.navigate("profile/my-leaf-qr");
                return Unit.INSTANCE;
            case 4:
                this.navigator.navigate("profile/customer-service");
                return Unit.INSTANCE;
            case 5:
                this.navigator.navigate("profile/hollow-list");
                return Unit.INSTANCE;
            case 6:
                this.navigator.navigate("profile/listener-list");
                return Unit.INSTANCE;
            case 7:
                this.navigator.navigate("profile/personal");
                return Unit.INSTANCE;
            case 8:
                this.navigator.navigate("profile/my-square-posts");
                return Unit.INSTANCE;
            case 9:
                this.navigator.navigate("profile/square-notice");
                return Unit.INSTANCE;
            case 10:
                this.navigator.navigate("profile/sys-notice");
                return Unit.INSTANCE;
            case 11:
                this.navigator.navigate("profile/hollow-review");
                return Unit.INSTANCE;
            case 12:
                this.navigator.navigate("profile/report-history");
                return Unit.INSTANCE;
            case 13:
                // Modes 13 to 15, 18 to 21, 23 and 25 to 28 each pop one entry; the boolean
                // popBackStack returns is ignored.
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 14:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 15:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 16:
                // 16 and 17 differ only in the document key, agreement or privacy, handed to
                // Routes.INSTANCE.policyDocRoute to build the route.
                this.navigator.navigate(Routes.INSTANCE.policyDocRoute("agreement"));
                return Unit.INSTANCE;
            case 17:
                this.navigator.navigate(Routes.INSTANCE.policyDocRoute("privacy"));
                return Unit.INSTANCE;
            case 18:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 19:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 20:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 21:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 22:
                // 22 and 24 leave the profile section, opening group/create and
                // friend/request-list.
                this.navigator.navigate("group/create");
                return Unit.INSTANCE;
            case 23:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 24:
                this.navigator.navigate("friend/request-list");
                return Unit.INSTANCE;
            case 25:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 26:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 27:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            case 28:
                this.navigator.popBackStack();
                return Unit.INSTANCE;
            default:
                // Any mode not listed, negatives and values above 28 included, falls here and pops
                // too, so an out-of-range mode does not throw.
                this.navigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
