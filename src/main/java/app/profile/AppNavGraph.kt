package app.profile

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.call.ui.RtcInvite
import app.ui.navigation.NavigationLambda
import app.update.AppUpdateInfo

/** The app's root layout (NavHostContent) for AppNavHost's current state. */
@Composable
fun AppNavGraph(
    navController: NavHostController,
    startDestination: String,
    bottomReservedHeight: Dp,
    authState: AppRootUiState,
    isTabRoute: Boolean,
    feedbackState: SnackbarHostState,
    topBarContentPadding: Dp,
    currentRoute: String,
    viewModel: RtcCallViewModel,
    context: Context,
    pendingCallInvite: MutableState<RtcInvite?>,
    updateInfo: AppUpdateInfo?
) {
    // One State object per value for the composition's life, so the nav graph builder keeps the
    // State it captured.
    val uiState = rememberUpdatedState(authState)
    val updateInfoState = rememberUpdatedState(updateInfo)
    NavHostContent(
        navController, startDestination, bottomReservedHeight, uiState, isTabRoute, feedbackState,
        topBarContentPadding, currentRoute, viewModel, context, pendingCallInvite, updateInfoState
    )()
}

object AppNavGraph {
    /** The route table: every route of the app and its screen (NavigationLambda case 4). */
    fun build(builder: NavGraphBuilder, navController: NavHostController, uiState: State<AppRootUiState>) {
        NavigationLambda(4, navController, uiState).invoke(builder)
    }
}
