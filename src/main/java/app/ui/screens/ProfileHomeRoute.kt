/*
 * Implements a composable navigation destination as a class that holds the nav controller. Each
 * call gets the ProfileHomeViewModel for the back-stack entry through Hilt, collects its UI state
 * and the unread notice count, and starts two loaders on entry. Every tap goes through open, which
 * turns a route string into a navigate call, and logout runs through the view model before
 * replacing the whole stack with login.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.profile.FriendRequestCountLoader
import app.profile.ProfileHome
import app.profile.ProfileHomeLoader
import app.profile.ProfileHomeViewModel
import app.profile.runTask
import app.theme.AppColors
import kotlinx.coroutines.launch

/**
 * The "我的" tab (profile/home): the user's card with counts, the header actions and the list of
 * profile pages, and logging out. [uiState] is the app's root state, passed in with the route.
 */
class ProfileHomeRoute(
    private val navController: NavHostController,
    private val uiState: State<*>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel: ProfileHomeViewModel = hiltViewModel()
        // Recomposes on each new ProfileHomeViewModel state, which feeds the card and the error
        // line.
        val state by viewModel.uiState.collectAsState()
        // collectAsState(0) shows a count of 0 until noticeStore.unreadCount emits.
        val newLikeCount by viewModel.noticeStore.unreadCount.collectAsState(0)
        val coroutineScope = rememberCoroutineScope()
        // Each visit reloads the page and the pending-request count.
        LaunchedEffect(viewModel) {
            launch { ProfileHomeLoader(viewModel).load() }
            launch { FriendRequestCountLoader(viewModel).load() }
        }
        // open is curried: open("profile/about") returns a click handler that navigates there only
        // when tapped, so it can be passed straight to onClick.
        val open: (String) -> () -> Unit = { route -> { navController.navigate(route) } }
        Column(Modifier.fillMaxSize().background(AppColors.background).verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("我的", Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 18.sp)
                TextButton(onClick = open("profile/my-leaf-qr")) { Text("我的二维码") }
                TextButton(onClick = open("profile/preferences")) { Text("偏好设置") }
            }
            // The whole card opens profile/personal, while three further routes go into
            // ProfileCard as separate handlers alongside newLikeCount.
            Column(Modifier.clickable(onClick = open("profile/personal"))) {
                ProfileHome.ProfileCard(state, open("profile/hollow-list"), open("profile/listener-list"), open("profile/square-notice"), newLikeCount)
            }
            state.error?.let { Text(it, Modifier.padding(horizontal = 20.dp), color = AppColors.errorText, fontSize = 12.sp) }
            // The pairs are drawn top to bottom in this order; navigate throws for a route the nav
            // graph lacks, so each route added here must exist there.
            val entries = listOf(
                "个人资料" to "profile/personal",
                "好友申请" to "friend/request-list",
                "我的广场" to "profile/my-square-posts",
                "广场消息" to "profile/square-notice",
                "系统通知" to "profile/sys-notice",
                "树洞审核" to "profile/hollow-review",
                "举报记录" to "profile/report-history",
                "账号与安全" to "profile/account-security",
                "青少年模式" to "profile/young-tree",
                "装扮" to "profile/dress-up",
                "联系客服" to "profile/customer-service",
                "关于" to "profile/about",
            )
            for ((label, route) in entries) {
                Row(Modifier.fillMaxWidth().clickable(onClick = open(route)).padding(horizontal = 20.dp, vertical = 14.dp)) {
                    Text(label, Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 15.sp)
                    Text("›", color = AppColors.Muted, fontSize = 18.sp)
                }
            }
            // A Spacer with padding and no size measures twice its padding: 16 dp here and 96 dp
            // at the bottom.
            Spacer(Modifier.padding(8.dp))
            // A failed logout still ends on the login page (runTask swallows the failure).
            TextButton(
                onClick = {
                    coroutineScope.launch {
                        viewModel.runTask {
                            // popUpTo the graph id with inclusive = true clears every back-stack
                            // entry before login opens, so login has no earlier screen to go back
                            // to.
                            navController.navigate("login") { popUpTo(navController.graph.id) { inclusive = true } }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            ) { Text("退出登录", color = AppColors.errorText) }
            Spacer(Modifier.padding(48.dp))
        }
    }
}
