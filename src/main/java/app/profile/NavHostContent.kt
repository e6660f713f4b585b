/*
 * Composes the app's root screen in a single call. A full-screen box layers the navigation host,
 * an optional tab bar, a snackbar host and a bottom navigation bar, and three dialogs follow it.
 * The dialogs read uiState, inviteState and updateInfo during composition, so a change in any of
 * them shows or hides its dialog. Every dialog button routes to callViewModel for privacy consent,
 * call answering or updates.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.call.ui.RtcInvite
import app.theme.AppColors
import app.update.AppUpdateInfo
import com.obmevio.kxmysc.android.R

/** 应用根布局：导航宿主、底部 Tab、Snackbar，以及隐私、来电邀请和版本更新弹窗。 */
class NavHostContent(
    private val navController: NavHostController,
    private val startRoute: String,
    private val contentBottomPadding: Dp,
    private val uiState: State<AppRootUiState>,
    private val showFrontendHome: Boolean,
    private val scaffoldState: SnackbarHostState,
    private val snackbarBottomPadding: Dp,
    private val currentRoute: String,
    private val callViewModel: RtcCallViewModel,
    private val context: Context,
    private val inviteState: MutableState<RtcInvite?>,
    private val updateInfo: State<AppUpdateInfo?>
) {
    /**
     * Must be called from composition, since it only emits composables.
     */
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            // The bottom padding keeps routed screens clear of the tab bar, and the graph is built
            // by AppNavGraph from the same controller and uiState.
            NavHost(
                navController = navController,
                startDestination = startRoute,
                modifier = Modifier.padding(bottom = contentBottomPadding),
                builder = { AppNavGraph.build(this, navController, uiState) })

            // 底部 4 个 Tab：向导 / 广场 / 信箱 / 我的。
            if (showFrontendHome) {
                // The list is rebuilt on each recomposition; AppBottomBar gets it with
                // currentRoute, and each tab carries an outline icon and a filled icon for the
                // selected state.
                val tabs = listOf(
                    BottomTab(
                        route = "guide/home",
                        label = "向导",
                        iconRes = R.drawable.ic_tab_guide_outline,
                        iconSelectedRes = R.drawable.ic_tab_guide_filled
                    ),
                    BottomTab(
                        route = "square/feed",
                        label = "广场",
                        iconRes = R.drawable.ic_tab_square_outline,
                        iconSelectedRes = R.drawable.ic_tab_square_filled
                    ),
                    BottomTab(
                        route = "home",
                        label = "信箱",
                        iconRes = R.drawable.ic_tab_mail_outline,
                        iconSelectedRes = R.drawable.ic_tab_mail_filled
                    ),
                    BottomTab(
                        route = "profile/home",
                        label = "我的",
                        iconRes = R.drawable.ic_tab_profile_outline,
                        iconSelectedRes = R.drawable.ic_tab_profile_filled
                    )
                )
                // The Surface is drawn after NavHost, so it overlaps the content's bottom edge.
                // With zero tonal elevation, Material3 does not tint the fixed color, and the 8dp
                // shadow separates the bar from the content.
                Surface(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
                    color = Color(0xFFF6FBFD),
                    tonalElevation = 0.dp,
                    shadowElevation = 8.dp) {
                    AppBottomBar(tabs, currentRoute, navController, uiState)
                }
            }

            // This padding is shared by the snackbar host and BottomNavigationBar so they sit at
            // the same height; with snackbarBottomPadding at 56dp, both end up 68dp above the
            // navigation-bar inset.
            val overlayBottomPadding = snackbarBottomPadding + 12.dp

            // Placed after the tab bar in the Box, so snackbars draw above it.
            SnackbarHost(
                hostState = scaffoldState,
                modifier = Modifier.align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = overlayBottomPadding),
                snackbar = { data -> Snackbar(data) }
            )

            // Composed last inside the Box, so it sits on top of the snackbar host at the same
            // offset.
            BottomNavigationBar(
                modifier = Modifier.align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(bottom = overlayBottomPadding)
            )
        }

        // The dialogs sit outside the Box because AlertDialog opens its own window anyway.
        val appState = uiState.value
        // Waiting for privacyLoaded stops the dialog from flashing before consent state is known.
        // The empty onDismissRequest blocks back and outside taps, and "拒绝" only shows a toast, so
        // the dialog stays as long as privacyAccepted is false.
        if (appState.privacyLoaded && !appState.privacyAccepted) {
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = { callViewModel.requestAgree() }) { Text("允许") }
                },
                dismissButton = {
                    TextButton(onClick = {
                        Toast.makeText(context,
                            "需要同意隐私协议才能继续使用。", Toast.LENGTH_SHORT).show()
                    }) { Text("拒绝") }
                },
                title = AppNavLambda5,
                text = AppNavLambda6,
                containerColor = AppColors.surface,
                tonalElevation = 0.dp)
        }

        val invite = inviteState.value
        if (invite != null) {
            // The text is chosen from the flags: a group video invite with targetId 42 gives the
            // group title, "视频" and "群ID 42". A one-to-one invite shows inviterId instead.
            val title = if (invite.isGroup) "群通话邀请" else "来电邀请"
            val type = if (invite.isVideo) "视频" else "语音"
            val targetText = if (invite.isGroup) {
                "群ID ${invite.targetId}"
            } else {
                "用户 ${invite.inviterId}"
            }
            // Both buttons clear inviteState before calling the view model, so the dialog leaves
            // on the next recomposition whatever the call does; the empty onDismissRequest forces
            // a choice.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = {
                        inviteState.value = null
                        callViewModel.acceptInvite(invite, navController)
                    }) { Text("接听") }
                },
                dismissButton = {
                    TextButton(onClick = {
                        inviteState.value = null
                        callViewModel.rejectInvite(invite)
                    }) { Text("拒绝") }
                },
                title = { Text(title) },
                text = {
                    Column {
                        Text("类型：$type")
                        Text("来源：$targetText")
                    }
                },
                containerColor = AppColors.surface
            )
        }

        val update = updateInfo.value
        if (update != null) {
            // When forceUpdate is true, both the dismiss button and the outside tap are turned
            // off, leaving only the update action; the changelog entries are shown one per line.
            UpdateDialog(
                title = "发现新版本 ${update.versionName}",
                text = update.changelog.joinToString("\n"),
                onConfirm = { callViewModel.startUpdate(update, context) },
                onDismiss = { callViewModel.dismissUpdate() },
                confirmText = "立即更新",
                dismissText = "稍后再说",
                dismissOnOutsideClick = !update.forceUpdate,
                showDismiss = !update.forceUpdate
            )
        }
    }
}
