/*
 * Coroutine effect that sends a user who has accepted privacy but is not logged in to the login
 * route. When that condition holds, it navigates with NavigationAction kind 0 as the options
 * block. That block pops the whole navigation graph inclusive and sets single top. It never
 * suspends, so one invoke runs it to the end.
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

public final class LoginRedirectEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.navigation.NavHostController navigator;
    /**
     * Read for loggedIn and privacyAccepted each time the effect runs. The values are read at that
     * moment, not when the effect was created.
     */
    public final State uiState;

    public LoginRedirectEffect(androidx.navigation.NavHostController navigator, State uiState, Continuation continuation) {
        super(2, continuation);
        this.navigator = navigator;
        this.uiState = uiState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoginRedirectEffect(this.navigator, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        LoginRedirectEffect effect = (LoginRedirectEffect) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        State state = this.uiState;
        // Both parts must hold: a logged-out user who has not accepted privacy is left where they
        // are, as is any logged-in user.
        if (!((AppRootUiState) state.getValue()).getLoggedIn() && ((AppRootUiState) state.getValue()).getPrivacyAccepted()) {
            androidx.navigation.NavHostController navigator = this.navigator;
            // Kind 0 makes NavigationAction treat its argument as the NavOptionsBuilder of this
            // call, not as an id.
            navigator.navigate("login", new NavigationAction(navigator, 0));
        }
        return Unit.INSTANCE;
    }
}
