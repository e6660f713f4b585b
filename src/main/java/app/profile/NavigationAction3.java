/*
 * Navigation callback whose index selects one fixed action on a NavHostController. Indexes 7 to 10
 * and 18 push plain routes, 5 pushes the report history route as single top, 11 goes to login
 * while clearing home, and 22 and 27 return to home. Every other index, including any outside 0 to
 * 28, pops the top entry.
 */
package app.profile;

import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction3 implements Function0<Unit> {
    public final int index;
    public final NavHostController navController;

    public NavigationAction3(NavHostController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Unit invoke() {
        NavHostController navController = this.navController;
        // Behaviors are selected only by number, so renumbering a case changes what an existing
        // caller does.
        switch (this.index) {
            case 0:
                // popBackStack returns false and leaves the stack unchanged when there is nothing
                // to pop.
                navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                // Uses the navigate overload that takes an options builder (launchSingleTop), unlike
                // the plain route calls.
                navController.navigate("profile/report-history", b -> { b.setLaunchSingleTop(true); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            case 6:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                // Plain navigate calls push a new entry each time, so invoking one of these twice
                // in a row leaves two copies of the screen on the stack.
                navController.navigate("profile/password-edit");
                return Unit.INSTANCE;
            case 8:
                navController.navigate("profile/phone-edit");
                return Unit.INSTANCE;
            case 9:
                navController.navigate("profile/young-tree");
                return Unit.INSTANCE;
            case 10:
                navController.navigate("profile/blacklist");
                return Unit.INSTANCE;
            case 11:
                // Login is also reached with its own options builder: it pops "home" (inclusive).
                navController.navigate("login", b -> { b.popUpTo("home", p -> { p.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; });
                return Unit.INSTANCE;
            case 12:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 15:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 16:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 17:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 18:
                // Case 18 leads outside the profile routes, to the square post creation screen.
                navController.navigate("square/post-create");
                return Unit.INSTANCE;
            case 19:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 20:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 21:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 22: {
                // getClass makes a null controller fail here with a NullPointerException, before
                // any navigation happens.
                navController.getClass();
                // Pops back to home (listeners hear of it only when something was popped). The
                // navigation to home runs either way, so home is reached even if it was not on
                // the stack.
                navController.popBackStack("home", false, false);
                AppNavHostKt.navigateTo(navController, "home");
                return Unit.INSTANCE;
            }
            case 23:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 24:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 25:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 26:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 27: {
                navController.getClass();
                // Same steps as case 22. The two false arguments are inclusive and saveState: home
                // itself stays, and the entries popped above it keep no saved state.
                navController.popBackStack("home", false, false);
                AppNavHostKt.navigateTo(navController, "home");
                return Unit.INSTANCE;
            }
            case 28:
                navController.popBackStack();
                return Unit.INSTANCE;
            default:
                // Covers 29 and above and every negative index.
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
