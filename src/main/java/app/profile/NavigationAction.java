package app.profile;

import app.state.ActionLambda;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.Strings;

/**
 * Navigation callback whose destination is picked by kind.
 */
public final class NavigationAction implements Function1 {
    public final int kind;
    public final R2.V_2 navigator;

    public NavigationAction(final R2.V_2 navigator, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    /**
     * Every kind except 0 unboxes the argument as a Long id, so a null or non-Long argument
     * throws.
     */
    @Override
	public final Object invoke(final Object $this$invoke) {
        Unit instance = Unit.INSTANCE;
        final R2.y_2 navigator = this.navigator;
        switch (this.kind) {
            // Kinds outside 0..18 fall here and open the user route, the same as kind 1.
            default: {
                R2.y_2.n(navigator, Routes.userRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            case 1: {
                R2.y_2.n(navigator, Routes.userRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            case 2: {
                R2.y_2.n(navigator, Routes.groupRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            case 3: {
                // Only kind 3 goes through navigator.m with an ActionLambda. The id-route kinds
                // call R2.y_2.n.
                navigator.m(Routes.groupRoute((Long)$this$invoke), new ActionLambda(22));
                return instance;
            }
            case 4: {
                R2.y_2.n(navigator, Routes.groupRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            case 5: {
                R2.y_2.n(navigator, Routes.userRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            case 6: {
                R2.y_2.n(navigator, Routes.userRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            case 7: {
                final long longValue = (Long)$this$invoke;
                final Set mainTabRoutes = Routes.mainTabRoutes;
                // The id is appended straight to the prefix. For example, kind 12 with id 42 opens
                // "group/edit/42".
                R2.y_2.n(navigator, Strings.concat("profile/report-detail/", longValue), null, 6);
                return instance;
            }
            case 8: {
                R2.y_2.n(navigator, Routes.userRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            case 9: {
                R2.y_2.n(navigator, Routes.groupRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            case 10: {
                final long longValue2 = (Long)$this$invoke;
                final Set mainTabRoutes2 = Routes.mainTabRoutes;
                R2.y_2.n(navigator, Strings.concat("friend/remark/", longValue2), null, 6);
                return instance;
            }
            case 11: {
                R2.y_2.n(navigator, Routes.userRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            case 12: {
                final long longValue3 = (Long)$this$invoke;
                final Set mainTabRoutes3 = Routes.mainTabRoutes;
                R2.y_2.n(navigator, Strings.concat("group/edit/", longValue3), null, 6);
                return instance;
            }
            case 13: {
                final long longValue4 = (Long)$this$invoke;
                final Set mainTabRoutes4 = Routes.mainTabRoutes;
                R2.y_2.n(navigator, Strings.concat("group/members/", longValue4), null, 6);
                return instance;
            }
            case 14: {
                final long longValue5 = (Long)$this$invoke;
                final Set mainTabRoutes5 = Routes.mainTabRoutes;
                R2.y_2.n(navigator, Strings.concat("group/invite/", longValue5), null, 6);
                return instance;
            }
            case 15: {
                final long longValue6 = (Long)$this$invoke;
                final Set mainTabRoutes6 = Routes.mainTabRoutes;
                R2.y_2.n(navigator, Strings.concat("group/rules/", longValue6), null, 6);
                return instance;
            }
            case 16: {
                final long longValue7 = (Long)$this$invoke;
                final Set mainTabRoutes7 = Routes.mainTabRoutes;
                R2.y_2.n(navigator, Strings.concat("group/manage/", longValue7), null, 6);
                return instance;
            }
            case 17: {
                final long longValue8 = (Long)$this$invoke;
                final Set mainTabRoutes8 = Routes.mainTabRoutes;
                R2.y_2.n(navigator, Strings.concat("group/qr/", longValue8), null, 6);
                return instance;
            }
            case 18: {
                R2.y_2.n(navigator, Routes.userRoute((Long)$this$invoke), null, 6);
                return instance;
            }
            // Kind 0 is given the options object of a navigator.m call, not an id.
            // LoginRedirectEffect uses it this way when opening "login". Its b is set to true
            // after a() runs.
            case 0: {
                ((R2.a0_2)$this$invoke).a(navigator.h().g, new ActionLambda(17));
                ((R2.a0_2)$this$invoke).b = true;
                return instance;
            }
        }
    }
}
