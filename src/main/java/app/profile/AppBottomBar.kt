package app.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.theme.AppColors

/** One bottom tab: its route, label, and icon when not selected / selected. */
data class BottomTab(
    val route: String,
    val label: String,
    @DrawableRes val iconRes: Int,
    @DrawableRes val iconSelectedRes: Int
)

/**
 * The four main tabs. A tab is selected on its route and its sub-routes; a tap opens it as a tab
 * (navigateTo). The mailbox shows the unread total, "my" the pending friend requests and unread
 * square notices.
 */
@Composable
fun AppBottomBar(tabs: List<BottomTab>, currentRoute: String, navController: NavHostController, uiState: State<AppRootUiState>) {
    val state = uiState.value
    Row(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        tabs.forEach { tab ->
            val selected = currentRoute == tab.route || currentRoute.startsWith("${tab.route}/")
            val badge = when (tab.route) {
                "home" -> state.totalUnreadCount
                "profile/home" -> state.friendRequestPendingCount + state.squareNoticeUnread
                else -> 0
            }
            Column(
                modifier = Modifier.weight(1f).clickable { navigateTo(navController, tab.route) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BadgedBox(badge = { if (badge > 0) Badge { Text(if (badge > 99) "99+" else badge.toString()) } }) {
                    Image(
                        painter = painterResource(if (selected) tab.iconSelectedRes else tab.iconRes),
                        contentDescription = tab.label,
                        modifier = Modifier.size(24.dp)
                    )
                }
                Text(
                    text = tab.label,
                    color = if (selected) AppColors.accent else AppColors.textTertiary,
                    fontSize = 11.sp
                )
            }
        }
    }
}

/** The overlay slot above the snackbar; no caller gives it content, so it stays empty. */
@Composable
fun BottomNavigationBar(modifier: Modifier = Modifier) {
    Box(modifier)
}
