package app.profile

import androidx.navigation.NavHostController

/** The plain home (mailbox) tab route and the guide home tab route. */
internal const val homeRoute = "home"
internal const val guideHomeRoute = "guide/home"

/**
 * Whether a start on the plain home opens the guide home instead; the guide is the first tab, so
 * it always does.
 */
internal object StrangerGuideManager {
    fun shouldStartWithGuide(): Boolean = true
}

internal val strangerGuideManager = StrangerGuideManager

/** Sends a user who has accepted the privacy terms but is not logged in to "login" (LoginRedirectEffect). */
internal object AuthRedirectCoordinator {
    fun redirectIfNeeded(navController: NavHostController, state: AppRootUiState) {
        // Both conditions are needed: a user who has not accepted privacy stays put, and so does
        // one already logged in. The whole back stack is dropped.
        if (!state.loggedIn && state.privacyAccepted) {
            navController.navigate("login") {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
        }
    }
}

/**
 * After login, when privacy is accepted, moves a user who is still on the "login" route to
 * "guide/home" (HomeGuideEffect).
 */
internal object GuideHomeCoordinator {
    fun redirectIfNeeded(navController: NavHostController, state: AppRootUiState) {
        if (!state.loggedIn || !state.privacyAccepted) return
        // Only an exact "login" base route triggers the move; any other screen is left alone.
        val baseRoute = navController.currentBackStackEntry?.destination?.route?.substringBefore("?").orEmpty()
        if (baseRoute == "login") {
            navController.navigate(guideHomeRoute) {
                // With inclusive, the "login" entry itself is popped as well.
                popUpTo("login") { inclusive = true }
            }
        }
    }
}
