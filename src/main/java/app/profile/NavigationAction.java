/*
 * Shared one-argument callback whose kind selects a navigation. Kinds 1 to 18 and unknown kinds
 * unbox a Long id. They open either a user or group route built by Routes, or a fixed prefix
 * followed by the id. Kind 0 instead configures a NavOptionsBuilder. The expected argument type
 * therefore depends on kind, and a mismatched pairing fails at the cast.
 */
package app.profile;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationAction implements Function1<Object, Unit> {
    /**
     * 0 expects a NavOptionsBuilder and 1 to 18 expect a Long. Values outside 0 to 18 fall to
     * default and are treated as a user id.
     */
    public final int kind;
    public final NavHostController navigator;

    public NavigationAction(final NavHostController navigator, final int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
	public final Unit invoke(final Object $this$invoke) {
        Unit instance = Unit.INSTANCE;
        final NavHostController navigator = this.navigator;
        // default appears first, but case labels match by value, so kind 0 still reaches its own
        // case at the end.
        switch (this.kind) {
            default: {
                // Kinds 1, 5, 6, 8, 11 and 18 behave the same as this default: they open the user
                // route with default options.
                navigator.navigate(Routes.INSTANCE.userRoute((Long)$this$invoke));
                return instance;
            }
            case 1: {
                navigator.navigate(Routes.INSTANCE.userRoute((Long)$this$invoke));
                return instance;
            }
            case 2: {
                // Kinds 2, 4 and 9 open the group route with default options.
                navigator.navigate(Routes.INSTANCE.groupRoute((Long)$this$invoke));
                return instance;
            }
            case 3: {
                // Only kind 3 navigates with an options builder: it pops "group/create" (inclusive).
                // The other id-route kinds navigate with default options.
                navigator.navigate(Routes.INSTANCE.groupRoute((Long)$this$invoke), b -> { b.popUpTo("group/create", p -> { p.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; });
                return instance;
            }
            case 4: {
                navigator.navigate(Routes.INSTANCE.groupRoute((Long)$this$invoke));
                return instance;
            }
            case 5: {
                navigator.navigate(Routes.INSTANCE.userRoute((Long)$this$invoke));
                return instance;
            }
            case 6: {
                navigator.navigate(Routes.INSTANCE.userRoute((Long)$this$invoke));
                return instance;
            }
            case 7: {
                // Unboxing the argument throws NullPointerException if it is null, and
                // ClassCastException if it is not a Long.
                final long longValue = (Long)$this$invoke;
                final Set mainTabRoutes = Routes.INSTANCE.getMainTabRoutes();
                // The prefix is joined with the decimal id: id 42 yields
                // "profile/report-detail/42".
                navigator.navigate("profile/report-detail/" + longValue);
                return instance;
            }
            case 8: {
                navigator.navigate(Routes.INSTANCE.userRoute((Long)$this$invoke));
                return instance;
            }
            case 9: {
                navigator.navigate(Routes.INSTANCE.groupRoute((Long)$this$invoke));
                return instance;
            }
            case 10: {
                final long longValue2 = (Long)$this$invoke;
                final Set mainTabRoutes2 = Routes.INSTANCE.getMainTabRoutes();
                // For example, id 7 opens "friend/remark/7".
                navigator.navigate("friend/remark/" + longValue2);
                return instance;
            }
            case 11: {
                navigator.navigate(Routes.INSTANCE.userRoute((Long)$this$invoke));
                return instance;
            }
            case 12: {
                final long longValue3 = (Long)$this$invoke;
                final Set mainTabRoutes3 = Routes.INSTANCE.getMainTabRoutes();
                // The group sub-routes for edit, members, invite, rules, manage and qr all use
                // this prefix-plus-id form, for example "group/edit/3".
                navigator.navigate("group/edit/" + longValue3);
                return instance;
            }
            case 13: {
                final long longValue4 = (Long)$this$invoke;
                final Set mainTabRoutes4 = Routes.INSTANCE.getMainTabRoutes();
                navigator.navigate("group/members/" + longValue4);
                return instance;
            }
            case 14: {
                final long longValue5 = (Long)$this$invoke;
                final Set mainTabRoutes5 = Routes.INSTANCE.getMainTabRoutes();
                navigator.navigate("group/invite/" + longValue5);
                return instance;
            }
            case 15: {
                final long longValue6 = (Long)$this$invoke;
                final Set mainTabRoutes6 = Routes.INSTANCE.getMainTabRoutes();
                navigator.navigate("group/rules/" + longValue6);
                return instance;
            }
            case 16: {
                final long longValue7 = (Long)$this$invoke;
                final Set mainTabRoutes7 = Routes.INSTANCE.getMainTabRoutes();
                navigator.navigate("group/manage/" + longValue7);
                return instance;
            }
            case 17: {
                final long longValue8 = (Long)$this$invoke;
                final Set mainTabRoutes8 = Routes.INSTANCE.getMainTabRoutes();
                // Same pattern as the other group sub-routes: id 9 opens "group/qr/9".
                navigator.navigate("group/qr/" + longValue8);
                return instance;
            }
            case 18: {
                navigator.navigate(Routes.INSTANCE.userRoute((Long)$this$invoke));
                return instance;
            }
            // Kind 0 is given the options builder of a navigate call, not an id.
            // LoginRedirectEffect uses it this way when opening "login". launchSingleTop is set
            // after popUpTo runs.
            case 0: {
                ((NavOptionsBuilder)$this$invoke).popUpTo(navigator.getGraph().getId(), p -> { p.setInclusive(true); return Unit.INSTANCE; });
                ((NavOptionsBuilder)$this$invoke).setLaunchSingleTop(true);
                // The builder was changed in place, so navigate applies the inclusive pop of the
                // graph's root id, which clears the back stack, and single top.
                return instance;
            }
        }
    }
}
