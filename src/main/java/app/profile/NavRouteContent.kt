/*
 * Supplies the body of a navigation destination as a composable function object: one instance is
 * built per destination with a fixed routeIndex, and each call renders the matching screen. Every
 * screen gets callback objects (RouteAction, NavigationAction, NavigationAction3, ProfileAction,
 * NoticeRoute, MultiActionHandler) that share the same navController and carry their own integer
 * index. Destinations that need arguments read them from the back stack entry at render time. No
 * state is kept between calls beyond the two constructor values.
 */
package app.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.chat2.ConversationListRoute
import app.conversation.ConversationScreens
import app.message.MessageContentFormatter
import app.message.formatMessageRoute
import app.navigation.chatDetailRoute
import app.navigation.chatSettingsRoute
import app.navigation.multiTabScreen
import app.navigation.settingsRoute
import app.ui.groupsearch.FriendRequestListRoute
import app.ui.groupsearch.GroupCreateRoute
import app.ui.groupsearch.GroupSearchRoute
import app.ui.groupsearch.profileHollowReviewRoute

// Screen content of each composable destination, chosen by routeIndex.
class NavRouteContent(private val navController: NavHostController, private val routeIndex: Int) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The when branch picks the screen from routeIndex, and any value outside 0..28, negatives
     * included, falls to the else branch and shows ProfileYoungTreeRoute. Branches 21, 24 and 25
     * read string arguments from backStackEntry.arguments, and missing or unparsable values fall
     * back to defaults instead of failing. A numeric id that is absent or not a number becomes 0L,
     * and targetType defaults to 1. Text arguments are passed through Uri.decode, and an absent
     * one becomes an empty string. For example, on branch 21 with id "42", title "a%20b" and no
     * sendTime, the screen receives 42L, "a b" and 0L.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) { when (routeIndex) { 0 -> whiteNoiseRoute(RouteAction(navController, 10)); 1 -> ConversationScreens.conversationRoute(RouteAction(navController, 11), RouteAction(navController, 12), RouteAction(navController, 13), RouteAction(navController, 14), RouteAction(navController, 15)); 2 -> MessageContentFormatter.formatMessageRoute(RouteAction(navController, 16), RouteAction(navController, 17), RouteAction(navController, 18)); 3 -> ConversationScreens.conversationSearchRoute(RouteAction(navController, 19), RouteAction(navController, 20), RouteAction(navController, 21)); 4 -> ConversationListRoute(NoticeRoute(navController, 0), RouteAction(navController, 22), RouteAction(navController, 23), RouteAction(navController, 24), RouteAction(navController, 25), RouteAction(navController, 26)); 5 -> chatSettingsRoute(RouteAction(navController, 27), NavigationAction(navController, 1)); 6 -> GroupSearchRoute(RouteAction(navController, 28), NavigationAction(navController, 2)); 7 -> GroupCreateRoute(RouteAction(navController, 29), NavigationAction(navController, 3)); 8 -> app.profile.profileMyLeafQrRoute(ProfileAction(navController, 13)); 9 -> settingsRoute(RouteAction(navController, 0), RouteAction(navController, 1), RouteAction(navController, 2), RouteAction(navController, 3), RouteAction(navController, 4), RouteAction(navController, 5), RouteAction(navController, 6), RouteAction(navController, 7), RouteAction(navController, 8), RouteAction(navController, 9)); 10 -> app.profile.ProfileAboutRoute(ProfileAction(navController, 15), ProfileAction(navController, 16), ProfileAction(navController, 17)); 11 -> app.profile.ProfileDressUpRoute(ProfileAction(navController, 18)); 12 -> app.profile.ProfileCustomerServiceRoute(ProfileAction(navController, 19), MultiActionHandler(navController, 0)); 13 -> app.profile.ProfilePersonalRoute(ProfileAction(navController, 20)); 14 -> chatDetailRoute(ProfileAction(navController, 21), NavigationAction(navController, 4), ProfileAction(navController, 22)); 15 -> profileNameRoute(ProfileAction(navController, 23), NavigationAction(navController, 5), ProfileAction(navController, 24)); 16 -> FriendRequestListRoute(ProfileAction(navController, 25), NavigationAction(navController, 6)); 17 -> app.profile.ProfileMySquarePostsRoute(ProfileAction(navController, 26)); 18 -> app.profile.noticeRoute(ProfileAction(navController, 27)); 19 -> app.profile.sysNoticeRoute(ProfileAction(navController, 28), NoticeRoute(navController, 1)); 20 -> weeklyReportRoute(ProfileAction(navController, 14)); 21 -> profileDetailRoute(backStackEntry.arguments?.getString("id")?.toLongOrNull() ?: 0L, android.net.Uri.decode(backStackEntry.arguments?.getString("title") ?: ""), backStackEntry.arguments?.getString("sendTime")?.toLongOrNull() ?: 0L, NavigationAction3(navController, 0), MultiActionHandler(navController, 1)); 22 -> profileHollowReviewRoute(NavigationAction3(navController, 1)); 23 -> profileEditRoute(NavigationAction3(navController, 2), NavigationAction(navController, 7)); 24 -> app.profile.reportDetailRoute(backStackEntry.arguments?.getString("id")?.toLongOrNull() ?: 0L, NavigationAction3(navController, 3)); 25 -> app.profile.ReportInitiateRoute(backStackEntry.arguments?.getString("targetType")?.toIntOrNull() ?: 1, backStackEntry.arguments?.getString("targetId")?.toLongOrNull() ?: 0L, android.net.Uri.decode(backStackEntry.arguments?.getString("targetName") ?: ""), NavigationAction3(navController, 4), NavigationAction3(navController, 5)); 26 -> multiTabScreen(NavigationAction3(navController, 6), NavigationAction3(navController, 7), NavigationAction3(navController, 8), NavigationAction3(navController, 9), NavigationAction3(navController, 10), NavigationAction3(navController, 11)); 27 -> profileSettingsRoute(NavigationAction3(navController, 12)); 28 -> profileSecurityRoute(NavigationAction3(navController, 13)); else -> app.profile.ProfileYoungTreeRoute(NavigationAction3(navController, 14)) } }
}
