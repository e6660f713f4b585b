/*
 * Coroutine effect that moves a user who is logged in and has accepted privacy off the login
 * screen and into the home guide. It reads both flags from the root UI state and returns early if
 * either is false. It then takes the current back stack route with any query removed. Only when
 * that route is "login" does it navigate to guide/home, popping login inclusive. It never
 * suspends, so a single invoke runs it to the end.
 */
package app.profile;

import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeGuideEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State state;
    public final androidx.navigation.NavHostController navigator;

    public HomeGuideEffect(androidx.navigation.NavHostController navigator, State state, Continuation continuation) {
        super(2, continuation);
        this.navigator = navigator;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HomeGuideEffect(this.navigator, this.state, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Returns whatever invokeSuspend returns, which is always Unit in this body.
        return ((HomeGuideEffect) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        State uiState = this.state;
        // Both loggedIn and privacyAccepted must be true. Either one false ends the effect without
        // navigating.
        if (!((AppRootUiState) uiState.getValue()).getLoggedIn()) {
            return Unit.INSTANCE;
        }
        if (!((AppRootUiState) uiState.getValue()).getPrivacyAccepted()) {
            return Unit.INSTANCE;
        }
        androidx.navigation.NavHostController navigator = this.navigator;
        androidx.navigation.NavBackStackEntry entry = navigator.getCurrentBackStackEntry();
        androidx.navigation.NavDestination destination;
        String route;
        String baseRoute;
        // Route of the current entry without its query part
        if (entry != null && (destination = entry.getDestination()) != null && (route = destination.getRoute()) != null) {
            // substringBefore uses route itself as the fallback: "login?x=1" becomes "login", and
            // a route with no "?" is kept whole.
            baseRoute = kotlin.text.StringsKt.substringBefore(route, "?", route);
        } else {
            baseRoute = null;
        }
        // A missing entry, destination or route leaves null, which becomes an empty string. That
        // never equals "login", so no navigation happens.
        if (baseRoute == null) {
            baseRoute = "";
        }
        if (baseRoute.equals("login")) {
            // Popping login inclusive removes it from the back stack, so going back from
            // guide/home does not return to the login screen.
            navigator.navigate("guide/home", b -> { b.popUpTo("login", p -> { p.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; });
        }
        return Unit.INSTANCE;
    }
}
