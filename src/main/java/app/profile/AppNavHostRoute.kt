/*
 * Supplies the screen content for one navigation destination: the NavHost calls invoke with the
 * transition scope and back stack entry, and routeIndex picks one private render method. Render
 * methods that take arguments read string values from the entry's arguments bundle, turn ids into
 * Long with 0L when missing or not numeric, and URL-decode titles, urls and types. The callbacks
 * they pass down mostly pop the back stack or go through NavigationAction and MultiActionHandler
 * on the shared navController. The chat history search and the private chat pass a message id
 * through the chat entry's savedStateHandle under LOCATE_MESSAGE_ID: the search writes it after
 * navigating, and the chat removes it.
 */
package app.profile

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.conversation.ConversationScreen
import app.ui.navgraph.CallScreen

// ===================== Routes =====================

/** The chat entry's saved-state key for the message a chat history hit opens the chat at. */
private const val LOCATE_MESSAGE_ID = "locateMessageId"

// Content of one navigation destination, selected by routeIndex.
class AppNavHostRoute(
    val navController: NavHostController,
    val routeIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Dispatches purely on routeIndex, which is fixed at construction, so one instance always
     * shows the same screen whatever entry it gets. Indices 0 to 24 each map to one method; any
     * other value, such as 25 or -1, falls to RenderChatList.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        when (routeIndex) {
            0 -> RenderBlacklist(scope, entry)
            1 -> RenderDetail(scope, entry)
            2 -> RenderSettings(scope, entry)
            3 -> RenderModalCall(scope, entry)
            4 -> RenderPublicChat(scope, entry)
            5 -> RenderPrivateChat(scope, entry)
            6 -> RenderUserProfile(scope, entry)
            7 -> RenderFriendDetail(scope, entry)
            8 -> RenderFriendApply(scope, entry)
            9 -> RenderChatSearch(scope, entry)
            10 -> RenderGroupManage(scope, entry)
            11 -> RenderInvite(scope, entry)
            12 -> RenderContacts(scope, entry)
            13 -> RenderGroupByQr(scope, entry)
            14 -> RenderGroupDetail(scope, entry)
            15 -> RenderGroupEdit(scope, entry)
            16 -> RenderGroupManageSub(scope, entry)
            17 -> RenderGroupQr(scope, entry)
            18 -> RenderPolicyWeb(scope, entry)
            19 -> renderTypedScreen(scope, entry)
            20 -> renderCallScreen(scope, entry)
            21 -> renderMainContent(scope, entry)
            22 -> renderListScreen(scope, entry)
            23 -> renderDetailScreen(scope, entry)
            24 -> renderSettingsScreen(scope, entry)
            else -> RenderChatList(scope, entry)
        }
    }

    /**
     * Takes nothing from the entry; back pops one destination.
     */
    @Composable
    private fun RenderBlacklist(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        profileBlacklistRoute(onBack = { navController.popBackStack() })
    }

    @Composable
    private fun renderMainContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LeaveNoteRoute(onBack = { navController.popBackStack() })
    }

    /**
     * Reached for every routeIndex outside 0..24, not through a numbered case.
     */
    @Composable
    private fun RenderChatList(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        FoodPickerRoute(onBack = { navController.popBackStack() })
    }

    @Composable
    private fun RenderDetail(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        HighEqRoute(onBack = { navController.popBackStack() })
    }

    @Composable
    private fun RenderSettings(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ProfilePreferencesRoute(onBack = { navController.popBackStack() })
    }

    /**
     * onPublish is built with kind 18, while back only pops.
     */
    @Composable
    private fun RenderModalCall(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SquareFeedRoute(
            onPublish = NavigationAction3(navController, 18),
            onBack = { navController.popBackStack() }
        )
    }

    @Composable
    private fun RenderPublicChat(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SquarePostCreateScreen(onBack = { navController.popBackStack() })
    }

    /**
     * A null arguments bundle or a missing key gives an empty id and title rather than a crash, so
     * ConversationScreen must cope with an empty conversationId.
     */
    @Composable
    private fun RenderPrivateChat(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val conversationId = args?.getString("conversationId") ?: ""
        val title = args?.getString("title")?.let { Uri.decode(it) } ?: ""
        // A hit of the chat history search hands its message id over once (RenderChatSearch).
        val locateMessageId = remember(entry) { entry.savedStateHandle.remove<Long>(LOCATE_MESSAGE_ID) }
        // onOpenSearch hands both the conversation id and this chat's decoded title to
        // MultiActionHandler kind 4, the same kind the user card and group detail use for the
        // history search.
        ConversationScreen(
            conversationId = conversationId,
            title = title,
            onBack = { navController.popBackStack() },
            onOpenGroupInfo = { gid -> navController.navigate(Routes.groupRoute(gid)) },
            onOpenSearch = { cid -> MultiActionHandler(navController, 4)(cid, title) },
            onOpenUser = { uid -> navController.navigate(Routes.userRoute(uid)) },
            locateMessageId = locateMessageId,
        )
    }

    /**
     * userId comes from the "userId" argument; a value such as "abc" or a missing key becomes 0L,
     * which is then used for the chat check, the apply route and calls.
     */
    @Composable
    private fun RenderUserProfile(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val userId = args?.getString("userId")?.toLongOrNull() ?: 0L
        // A call from the card goes through the app root's view model (MainActivity's).
        val calls: RtcCallViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
        // 发消息 opens the private chat, 举报 the report page, 查找聊天记录 the history search and
        // 设置备注 the remark page; the fifth opens the friend apply page for this same userId.
        UserDetailScreen(
            userId,
            { navController.popBackStack() },
            MultiActionHandler(navController, 3),
            MultiActionHandler(navController, 2),
            {
                // A card opened from this friend's chat leaves that chat too: opened again, it
                // would show the deleted conversation anew (ensureConversationStub).
                val fromChat = navController.previousBackStackEntry?.arguments?.getString("conversationId") == "p_$userId"
                // fromChat is computed before any pop, because after the first pop
                // previousBackStackEntry refers to a different entry. For userId 42 the check
                // matches a previous chat entry whose conversationId is "p_42"; the first pop
                // removes the card, the second removes that chat.
                navController.popBackStack()
                if (fromChat) navController.popBackStack()
            },
            { navController.navigate("friend/apply/$userId") },
            { _ -> navController.popBackStack() },
            MultiActionHandler(navController, 4),
            NavigationAction(navController, 10),
            { video -> calls.startCall(userId, video, navController) }
        )
    }

    /**
     * Reads the id from "friendId", not "userId" as the profile and apply pages do.
     */
    @Composable
    private fun RenderFriendDetail(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val userId = args?.getString("friendId")?.toLongOrNull() ?: 0L
        FriendRemarkScreen(
            friendId = userId,
            onBack = { navController.popBackStack() }
        )
    }

    /**
     * Shows the apply page for the userId that RenderUserProfile builds into
     * "friend/apply/$userId".
     */
    @Composable
    private fun RenderFriendApply(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val userId = args?.getString("userId")?.toLongOrNull() ?: 0L
        FriendApplyScreen(userId = userId, onBack = { navController.popBackStack() })
    }

    /**
     * The title here arrives encoded in the route and is decoded once before being shown and
     * passed back through Routes.chatRoute.
     */
    @Composable
    private fun RenderChatSearch(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val conversationId = args?.getString("conversationId") ?: ""
        val title = args?.getString("title")?.let { Uri.decode(it) } ?: ""
        // A tapped search result reopens the conversation this search came from in place of the
        // search, at the hit's message (its server id). Routes.chatRoute encodes the title again
        // so the chat route's Uri.decode gets the same text back. For example, "a b" is sent as
        // "a%20b" and decodes to "a b".
        ChatHistorySearchScreen(
            conversationId = conversationId,
            title = title,
            onBack = { navController.popBackStack() },
            onOpenResult = { _, _, messageId ->
                navController.navigate(Routes.chatRoute(conversationId, title)) {
                    // launchSingleTop keeps a chat destination that is already on top from being
                    // stacked a second time. The savedStateHandle write below runs after navigate,
                    // so currentBackStackEntry is the chat entry, not this search.
                    launchSingleTop = true
                    // inclusive = true pops the search entry itself as well, so back from the
                    // reopened chat does not return to the search.
                    popUpTo("chat/history/{conversationId}/{title}") { inclusive = true }
                }
                navController.currentBackStackEntry?.savedStateHandle?.set(LOCATE_MESSAGE_ID, messageId)
            }
        )
    }

    /**
     * The last callback is the quit action from the existing comment and, like back, pops just one
     * destination.
     */
    @Composable
    private fun RenderGroupManage(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val groupId = args?.getString("groupId")?.toLongOrNull() ?: 0L
        // Each entry opens its page (NavigationAction kinds 1, 12-17; MultiActionHandler 7 the
        // group chat, 6 the report, 4 the history search); quitting goes back.
        GroupDetailScreen(
            groupId,
            { navController.popBackStack() },
            NavigationAction(navController, 1),
            NavigationAction(navController, 13),
            NavigationAction(navController, 14),
            NavigationAction(navController, 12),
            NavigationAction(navController, 16),
            MultiActionHandler(navController, 7),
            MultiActionHandler(navController, 6),
            NavigationAction(navController, 17),
            NavigationAction(navController, 15),
            MultiActionHandler(navController, 4),
            { navController.popBackStack() }
        )
    }

    /**
     * A tapped member opens user detail through NavigationAction kind 1, the same kind the group
     * detail page uses for its first entry.
     */
    @Composable
    private fun RenderInvite(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val groupId = args?.getString("groupId")?.toLongOrNull() ?: 0L
        GroupMembersRoute(
            groupId = groupId,
            onBack = { navController.popBackStack() },
            onOpenUserDetail = NavigationAction(navController, 1)
        )
    }

    @Composable
    private fun RenderContacts(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        MeetingSummaryRoute(onBack = { navController.popBackStack() })
    }

    /**
     * Gets the group id like the other group pages, with 0L when the argument is missing or not
     * numeric.
     */
    @Composable
    private fun RenderGroupByQr(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val groupId = args?.getString("groupId")?.toLongOrNull() ?: 0L
        GroupInviteScreen(
            groupId = groupId,
            onBack = { navController.popBackStack() }
        )
    }

    @Composable
    private fun RenderGroupDetail(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val groupId = args?.getString("groupId")?.toLongOrNull() ?: 0L
        GroupRulesRoute(
            groupId = groupId,
            onBack = { navController.popBackStack() }
        )
    }

    @Composable
    private fun RenderGroupEdit(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val groupId = args?.getString("groupId")?.toLongOrNull() ?: 0L
        GroupEditScreen(
            groupId = groupId,
            onBack = { navController.popBackStack() }
        )
    }

    /**
     * onDissolved ignores the value it receives and pops once, exactly like back.
     */
    @Composable
    private fun RenderGroupManageSub(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val groupId = args?.getString("groupId")?.toLongOrNull() ?: 0L
        GroupManageScreen(
            groupId = groupId,
            onBack = { navController.popBackStack() },
            onDissolved = { _ -> navController.popBackStack() }
        )
    }

    @Composable
    private fun RenderGroupQr(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val groupId = args?.getString("groupId")?.toLongOrNull() ?: 0L
        GroupQrRoute(
            groupId = groupId,
            onBack = { navController.popBackStack() }
        )
    }

    /**
     * Both title and url are decoded because they travel inside the route; a missing key gives an
     * empty value instead of a null.
     */
    @Composable
    private fun RenderPolicyWeb(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = entry.arguments
        val title = args?.getString("title")?.let { Uri.decode(it) } ?: ""
        val url = args?.getString("url")?.let { Uri.decode(it) } ?: ""
        
        policyWebRoute(
            title = title,
            url = url,
            onBack = { navController.popBackStack() }
        )
    }

    /**
     * The type argument is decoded before PolicyDocumentRoute sees it, so an encoded space such as
     * "%20" reaches it as a real space.
     */
    @Composable
    private fun renderTypedScreen(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val screenType = entry.arguments?.getString("type") ?: ""
        val decoded = Uri.decode(screenType)
        PolicyDocumentRoute(policyType = decoded, onBack = { navController.popBackStack() })
    }

    /**
     * Only the exact strings "video" and "group" switch isVideo and isGroup on; any other or
     * missing mode or scope gives false. Missing or non-numeric targetId and inviterId become 0L.
     */
    @Composable
    private fun renderCallScreen(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val mode = entry.arguments?.getString("mode") ?: ""
        val callScope = entry.arguments?.getString("scope") ?: ""
        val targetId = entry.arguments?.getString("targetId")?.toLongOrNull() ?: 0L
        val inviter = entry.arguments?.getString("inviterId")?.toLongOrNull() ?: 0L
        // hiltViewModel() here uses the composition's default ViewModelStoreOwner, which inside a
        // NavHost is the back stack entry, unlike the activity-scoped RtcCallViewModel taken in
        // RenderUserProfile. Hangup pops the call screen.
        CallScreen(
            isVideo = mode == "video",
            isGroup = callScope == "group",
            targetId = targetId,
            inviterId = inviter,
            onHangup = { navController.popBackStack() },
            viewModel = hiltViewModel(),
        )
    }

    /**
     * Indices 22 to 24 take nothing from the entry and differ only in the route they show; each
     * has back pop one destination.
     */
    @Composable
    private fun renderListScreen(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        InterviewCoachRoute(
            onBack = { navController.popBackStack() }
        )
    }

    @Composable
    private fun renderDetailScreen(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        EmotionShredRoute(
            onBack = { navController.popBackStack() }
        )
    }

    @Composable
    private fun renderSettingsScreen(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        WarmHollowRoute(
            onBack = { navController.popBackStack() }
        )
    }
}
