package app.profile;

import app.state.ActionLambda;

/**
 * Click handler where mode picks the target. 0 to 8 open guide pages. 9 and 23 go to profile home
 * and 22 to the square feed. 24 to 26 open friend search, group search and group create. 12 to 21
 * cover policy pages, register and reset password.
 */
public final class RouteAction implements h4.a_2 {
    public final int mode;
    public final R2.V_2 navigator;

    public RouteAction(R2.V_2 navController, int i) {
        this.mode = i;
        this.navigator = navController;
    }

    @Override // h4.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Every plain push here passes null and 6. Keep those arguments the same when
                // adding a route.
                R2.y_2.n(this.navigator, "guide/weekly-report", null, 6);
                return U3.L_2.a;
            case 1:
                R2.y_2.n(this.navigator, "guide/high-eq", null, 6);
                return U3.L_2.a;
            case 2:
                R2.y_2.n(this.navigator, "guide/meeting-summary", null, 6);
                return U3.L_2.a;
            case 3:
                R2.y_2.n(this.navigator, "guide/leave-note", null, 6);
                return U3.L_2.a;
            case 4:
                R2.y_2.n(this.navigator, "guide/interview-coach", null, 6);
                return U3.L_2.a;
            case 5:
                R2.y_2.n(this.navigator, "guide/emotion-shred", null, 6);
                return U3.L_2.a;
            case 6:
                R2.y_2.n(this.navigator, "guide/warm-hollow", null, 6);
                return U3.L_2.a;
            case 7:
                R2.y_2.n(this.navigator, "guide/food-picker", null, 6);
                return U3.L_2.a;
            case 8:
                R2.y_2.n(this.navigator, "guide/white-noise", null, 6);
                return U3.L_2.a;
            case 9:
                // Profile home and the square feed go through AppNavHostKt.navigateTo rather than
                // a direct push.
                AppNavHostKt.navigateTo(this.navigator, "profile/home");
                return U3.L_2.a;
            case 10:
                this.navigator.o();
                return U3.L_2.a;
            case 11:
                // guide/home is the only target reached through m, with ActionLambda(20) as its
                // second argument.
                this.navigator.m("guide/home", new ActionLambda(20));
                return U3.L_2.a;
            case 12:
                // Modes 12, 17 and 20 all open the agreement page, and 13, 18 and 21 the privacy
                // page. The route comes from Routes.policyDocRoute.
                R2.y_2.n(this.navigator, Routes.policyDocRoute("agreement"), null, 6);
                return U3.L_2.a;
            case 13:
                R2.y_2.n(this.navigator, Routes.policyDocRoute("privacy"), null, 6);
                return U3.L_2.a;
            case 14:
                R2.y_2.n(this.navigator, "register", null, 6);
                return U3.L_2.a;
            case 15:
                R2.y_2.n(this.navigator, "reset-password", null, 6);
                return U3.L_2.a;
            case 16:
                this.navigator.o();
                return U3.L_2.a;
            case 17:
                R2.y_2.n(this.navigator, Routes.policyDocRoute("agreement"), null, 6);
                return U3.L_2.a;
            case 18:
                R2.y_2.n(this.navigator, Routes.policyDocRoute("privacy"), null, 6);
                return U3.L_2.a;
            case 19:
                this.navigator.o();
                return U3.L_2.a;
            case 20:
                R2.y_2.n(this.navigator, Routes.policyDocRoute("agreement"), null, 6);
                return U3.L_2.a;
            case 21:
                R2.y_2.n(this.navigator, Routes.policyDocRoute("privacy"), null, 6);
                return U3.L_2.a;
            case 22:
                AppNavHostKt.navigateTo(this.navigator, "square/feed");
                return U3.L_2.a;
            case 23:
                AppNavHostKt.navigateTo(this.navigator, "profile/home");
                return U3.L_2.a;
            case 24:
                R2.y_2.n(this.navigator, "friend/search", null, 6);
                return U3.L_2.a;
            case 25:
                R2.y_2.n(this.navigator, "group/search", null, 6);
                return U3.L_2.a;
            case 26:
                R2.y_2.n(this.navigator, "group/create", null, 6);
                return U3.L_2.a;
            case 27:
                this.navigator.o();
                return U3.L_2.a;
            case 28:
                this.navigator.o();
                return U3.L_2.a;
            // Any unlisted mode, including negative values, ends here with the same call as modes
            // 10, 16, 19, 27 and 28.
            default:
                this.navigator.o();
                return U3.L_2.a;
        }
    }
}
