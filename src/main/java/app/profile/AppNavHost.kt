/*
 * Resolves the start route away from the main thread, shows an empty background until it is known,
 * and then builds the navigation graph. Once the route is known, several effects drive navigation
 * and feedback: login and guide redirects, a snackbar for view-model events and app messages, an
 * invite queue feeding pendingCallInvite, and clearing the invite when a call ends. Long-running
 * collectors read the route and auth state through rememberUpdatedState holders, so they see
 * current values without restarting. Layout padding depends on whether the current route counts as
 * a tab route, and all of it is handed to AppNavGraph.
 */
package app.profile

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.call.ui.RtcInvite
import app.theme.AppColors
import app.ui.component.collectMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Used twice: added to the navigation-bar inset as the space reserved for the bottom bar, and as
 * the base of the top content padding on tab routes.
 */
private val roleSelectBottomBarOffset = 80.dp

@Composable
fun AppNavHost() {
    val context = LocalContext.current
    val navController = rememberNavController()
    val viewModel: RtcCallViewModel = hiltViewModel()
    // Null means "not resolved yet"; the producer is keyed on viewModel and runs
    // resolveStartDestination on the IO dispatcher.
    val startDestination by produceState<String?>(initialValue = null, viewModel) {
        val resolvedStartDestination = withContext(Dispatchers.IO) {
            viewModel.resolveStartDestination()
        }
        // The guide replaces only the home route: homeRoute with shouldStartWithGuide() true gives
        // guideHomeRoute, while any other resolved route passes through unchanged.
        value = if (
            resolvedStartDestination == homeRoute &&
            strangerGuideManager.shouldStartWithGuide()
        ) {
            guideHomeRoute
        } else {
            resolvedStartDestination
        }
    }
    // The nav graph needs a concrete start route, so nothing below, effects included, is set up
    // until one exists; the empty Surface keeps the background color meanwhile.
    if (startDestination == null) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppColors.background
        ) {}
        return
    }
    // Cannot be null here because of the early return above.
    val resolvedStartDestination = startDestination!!

    val backStackEntry by navController.currentBackStackEntryAsState()
    // Empty when the back stack has no entry; otherwise the full route pattern, query part
    // included.
    val currentRoute = backStackEntry?.destination?.route.orEmpty()
    val latestRoute = rememberUpdatedState(currentRoute)
    val authState by viewModel.uiState.collectAsState()
    val authStateHolder = rememberUpdatedState(authState)
    val updateInfo by viewModel.updateInfo.collectAsState()
    val feedbackState = remember { SnackbarHostState() }
    // Invites and other queued items wait here until the queue effect moves one into
    // pendingCallInvite.
    val pendingCallFeedback = remember { mutableStateListOf<Any>() }
    val pendingCallInvite = remember { mutableStateOf<RtcInvite?>(null) }

    // Restarts, cancelling the previous run, whenever loggedIn or privacyAccepted changes; it
    // reads fresh state through authStateHolder.
    LaunchedEffect(authState.loggedIn, authState.privacyAccepted) {
        (LoginRedirectEffect(navController, authStateHolder, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    LaunchedEffect(authState.loggedIn, authState.privacyAccepted) {
        (HomeGuideEffect(navController, authStateHolder, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    // showSnackbar suspends until the snackbar is dismissed, so collection pauses during a notice;
    // invites are queued for the invite dialog (LoginStatusCollector mode 0).
    LaunchedEffect(viewModel) {
        viewModel.events.collect(LoginStatusCollector(feedbackState, latestRoute, pendingCallFeedback, 0))
    }

    // The app's own messages (MessageEvents) show in the root's snackbar host; a newer message
    // replaces the one still shown.
    val appMessage = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { collectMessages(appMessage) }
    // Keyed on the message, so a new value cancels the showSnackbar still running; resetting to
    // null restarts this effect, which then returns at once and lets the same text be shown again
    // later.
    LaunchedEffect(appMessage.value) {
        val message = appMessage.value ?: return@LaunchedEffect
        feedbackState.showSnackbar(message)
        appMessage.value = null
    }

    // Keyed on queue size and invite so the queue is looked at again whenever an invite is added
    // or removed or the shown invite changes.
    LaunchedEffect(pendingCallFeedback.size, pendingCallInvite.value) {
        (QueueToStateSuspendLambda(pendingCallFeedback, pendingCallInvite, null) as suspend CoroutineScope.() -> Unit)(this)
    }

    // A call session that ended or failed closes the shown invite.
    LaunchedEffect(viewModel) {
        viewModel.callEnds.collect { pendingCallInvite.value = null }
    }

    // Drops any query part, e.g. "chat/7?from=push" becomes "chat/7".
    val currentBaseRoute = currentRoute.substringBefore("?")
    val normalizedRoute = currentBaseRoute.substringBefore("?")
    // The bottom bar is shown on tab routes and their sub-routes, except guide routes
    val isTabRoute = normalizedRoute.isNotEmpty() &&
            normalizedRoute !in Routes.guideRoutes &&
            Routes.mainTabRoutes.any { normalizedRoute == it || normalizedRoute.startsWith("$it/") }
    // Example: a 24dp navigation-bar inset gives 24 + 80 = 104dp reserved on tab routes, and 0dp
    // elsewhere.
    val bottomReservedHeight = if (isTabRoute) {
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + roleSelectBottomBarOffset
    } else {
        0.dp
    }
    // 80 + 8 = 88dp on tab routes, 24dp on all others.
    val topBarContentPadding = if (isTabRoute) roleSelectBottomBarOffset + 8.dp else 24.dp
    val currentUpdateInfo = updateInfo
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = AppColors.background
    ) {
        AppNavGraph(
            navController = navController,
            startDestination = resolvedStartDestination,
            bottomReservedHeight = bottomReservedHeight,
            authState = authState,
            isTabRoute = isTabRoute,
            feedbackState = feedbackState,
            topBarContentPadding = topBarContentPadding,
            currentRoute = currentBaseRoute,
            viewModel = viewModel,
            context = context,
            pendingCallInvite = pendingCallInvite,
            updateInfo = currentUpdateInfo
        )
    }
}

internal fun navigateTo(navController: NavHostController, route: String) {
    val startDestinationId = navController.graph.findStartDestination().id
    val currentRoute = navController.currentDestination?.route?.substringBefore("?")
    // Compares base routes, so selecting the route already shown is a no-op instead of a new
    // navigation.
    if (currentRoute == route) return
    navController.navigate(
        route
    ) {
        launchSingleTop = true
        // Pops back to the start destination but keeps it, saving the state of the popped entries;
        // with restoreState, returning to a route brings its saved state back, and launchSingleTop
        // avoids stacking a second copy.
        popUpTo(startDestinationId) {
            inclusive = false
            saveState = true
        }
        restoreState = true
    }
}
