package app.profile;

/**
 * Click handler where mode picks the target. 0 to 12 open profile sub-pages. 16 and 17 open the
 * agreement and privacy pages. 22 opens group create and 24 the friend request list.
 */
public final class ProfileAction implements h4.a_2 {
    public final int mode;
    public final R2.V_2 navigator;

    public ProfileAction(R2.V_2 navController, int i) {
        this.mode = i;
        this.navigator = navController;
    }

    @Override // h4.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Every push here passes null and 6. Keep those arguments the same when adding a
                // route.
                R2.y_2.n(this.navigator, "profile/about", null, 6);
                return U3.L_2.a;
            case 1:
                R2.y_2.n(this.navigator, "profile/account-security", null, 6);
                return U3.L_2.a;
            case 2:
                R2.y_2.n(this.navigator, "profile/preferences", null, 6);
                return U3.L_2.a;
            case 3:
                R2.y_2.n(this.navigator, "profile/my-leaf-qr", null, 6);
                return U3.L_2.a;
            case 4:
                R2.y_2.n(this.navigator, "profile/customer-service", null, 6);
                return U3.L_2.a;
            case 5:
                R2.y_2.n(this.navigator, "profile/hollow-list", null, 6);
                return U3.L_2.a;
            case 6:
                R2.y_2.n(this.navigator, "profile/listener-list", null, 6);
                return U3.L_2.a;
            case 7:
                R2.y_2.n(this.navigator, "profile/personal", null, 6);
                return U3.L_2.a;
            case 8:
                R2.y_2.n(this.navigator, "profile/my-square-posts", null, 6);
                return U3.L_2.a;
            case 9:
                R2.y_2.n(this.navigator, "profile/square-notice", null, 6);
                return U3.L_2.a;
            case 10:
                R2.y_2.n(this.navigator, "profile/sys-notice", null, 6);
                return U3.L_2.a;
            case 11:
                R2.y_2.n(this.navigator, "profile/hollow-review", null, 6);
                return U3.L_2.a;
            case 12:
                R2.y_2.n(this.navigator, "profile/report-history", null, 6);
                return U3.L_2.a;
            case 13:
                // Modes 13 to 15, 18 to 21, 23 and 25 to 28 all make the same call as the default
                // branch.
                this.navigator.o();
                return U3.L_2.a;
            case 14:
                this.navigator.o();
                return U3.L_2.a;
            case 15:
                this.navigator.o();
                return U3.L_2.a;
            case 16:
                R2.y_2.n(this.navigator, Routes.policyDocRoute("agreement"), null, 6);
                return U3.L_2.a;
            case 17:
                R2.y_2.n(this.navigator, Routes.policyDocRoute("privacy"), null, 6);
                return U3.L_2.a;
            case 18:
                this.navigator.o();
                return U3.L_2.a;
            case 19:
                this.navigator.o();
                return U3.L_2.a;
            case 20:
                this.navigator.o();
                return U3.L_2.a;
            case 21:
                this.navigator.o();
                return U3.L_2.a;
            case 22:
                R2.y_2.n(this.navigator, "group/create", null, 6);
                return U3.L_2.a;
            case 23:
                this.navigator.o();
                return U3.L_2.a;
            case 24:
                R2.y_2.n(this.navigator, "friend/request-list", null, 6);
                return U3.L_2.a;
            case 25:
                this.navigator.o();
                return U3.L_2.a;
            case 26:
                this.navigator.o();
                return U3.L_2.a;
            case 27:
                this.navigator.o();
                return U3.L_2.a;
            case 28:
                this.navigator.o();
                return U3.L_2.a;
            // Any unlisted mode, including negative values, ends here.
            default:
                this.navigator.o();
                return U3.L_2.a;
        }
    }
}
