package app.profile;

import app.state.ActionLambda;
import base.Unit;
import functions.Action0;
import navigation.CallControllerKt;
import navigation.NavController;

/**
 * Each index picks one navigation step. Most indices pop the back stack, and a few open a route.
 */
public final class NavigationAction3 implements Action0 {
    public final int index;
    public final NavController navController;

    public NavigationAction3(NavController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        NavController navController = this.navController;
        // Any index not listed falls to default and pops, so no index throws here.
        switch (this.index) {
            case 0:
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
                // Uses the navigate overload that takes an options builder, unlike the plain route
                // calls through CallControllerKt.
                navController.navigate("profile/report-history", new ActionLambda(24));
                return Unit.INSTANCE;
            case 6:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                CallControllerKt.navigate(navController, "profile/password-edit", null, 6);
                return Unit.INSTANCE;
            case 8:
                CallControllerKt.navigate(navController, "profile/phone-edit", null, 6);
                return Unit.INSTANCE;
            case 9:
                CallControllerKt.navigate(navController, "profile/young-tree", null, 6);
                return Unit.INSTANCE;
            case 10:
                CallControllerKt.navigate(navController, "profile/blacklist", null, 6);
                return Unit.INSTANCE;
            case 11:
                // Login is also reached with its own options builder.
                navController.navigate("login", new ActionLambda(25));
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
                CallControllerKt.navigate(navController, "square/post-create", null, 6);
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
                float barHeight = AppNavHostKt.bottomBarHeight;
                navController.getClass();
                // Listeners are notified only when the pop to home returns true. The navigation to
                // home runs either way, so home is reached even if it was not on the stack.
                if (navController.popBackStackTo("home", false, false)) {
                    navController.dispatchDestinationChanged();
                }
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
                // Same steps as case 22. Keep the two in step.
                float barHeight = AppNavHostKt.bottomBarHeight;
                navController.getClass();
                if (navController.popBackStackTo("home", false, false)) {
                    navController.dispatchDestinationChanged();
                }
                AppNavHostKt.navigateTo(navController, "home");
                return Unit.INSTANCE;
            }
            case 28:
                navController.popBackStack();
                return Unit.INSTANCE;
            default:
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
