/*
 * Routes many Compose callbacks through one function object: each instance holds a case number and
 * two captured values, and invoke casts its argument and both captures to the types that case
 * expects before running it. The cases handle focus scrolling, chat and conversation taps, image
 * uploads and bitmap saves, permission checks before opening member profiles, LazyList content,
 * graphics-layer scaling and the app's whole navigation graph. Most cases change view-model state
 * through update or launch work in viewModelScope and return Unit. Case 16 and the fallback return
 * effect objects instead, and a caseIndex whose captures have other types fails with
 * ClassCastException at the cast.
 */
package app.ui.navigation

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.chat2.ChatViewModel
import app.chat2.groupViewPermissionContinuation
import app.chat.ListKeys
import app.chat2.SessionListViewModel
import app.ui.component.MessageEvents
import app.group.GroupPermissions
import app.chat.ConversationItemUi
import app.profile.AccountViewModel
import app.profile.AppNavHostRoute
import app.profile.FriendSearchUiState
import app.profile.LazyItemContent2
import app.profile.ChatHistoryResultUi
import app.profile.ChatHistorySearchUiState
import app.ui.screens.FriendListFooter
import app.profile.ProfileListenerListUiState
import app.profile.LazyItemContent4
import app.profile.ProfileEditViewModel
import app.profile.uploadImage
import app.profile.GroupChatViewModel
import app.profile.GroupInviteUiState
import app.profile.GroupJoinViewModel
import app.ui.screens.GroupMemberRow
import app.profile.GroupMemberUi
import app.ui.screens.GroupMembersFooter
import app.profile.GroupMembersUiState
import app.profile.GroupSearchUiState
import app.ui.screens.GroupSection
import app.ui.screens.GroupSectionHeader
import app.profile.GroupRulesViewModel
import app.ui.screens.InviteFriendRow
import app.ui.screens.InviteListFooter
import app.ui.screens.ItemKeys
import app.profile.LifecycleObserverAdapter
import app.profile.LifecycleObserverEffect
import app.profile.ChatItemContent
import app.profile.BlacklistRowUi
import app.ui.screens.MemberSection
import app.ui.screens.MemberSectionHeader
import app.profile.NavRouteContent
import app.profile.PostCreateImageItem
import app.ui.screens.PostFeedFooter
import app.profile.MySquareUiState
import app.profile.PostImageViewModel
import app.profile.PostCard
import app.ui.screens.ProfileHomeRoute
import app.profile.SaveBitmapJob
import app.profile.UserViewModel
import app.profile.ImageUploadCoroutine
import app.profile.ContactViewModel
import app.profile.groupMembers
import app.profile.ListsClearEffect
import app.util.saveQrCodeToGallery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Shared single-argument lambda; caseIndex selects which behaviour runs on the captured values.
@OptIn(ExperimentalFoundationApi::class)
class NavigationLambda(
    val caseIndex: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : (Any?) -> Any? {
    /**
     * What p1 means depends on the case: a focus state, an id, a Uri, a list scope, a graph
     * builder, a bitmap, a permission flag or an index. Cases 2 and 16 and the fallback ignore it.
     * Only captures that the chosen case casts are touched, so the other case's types never matter
     * for that instance.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Only gaining focus does anything; losing focus is ignored. bringIntoView suspends,
            // so it is launched in the captured scope rather than called directly.
            0 -> { val focusState = p1 as FocusState
                    if (focusState.isFocused) {
                        (capturedFirst as CoroutineScope).launch { (capturedSecond as BringIntoViewRequester).bringIntoView() }
                    }
            }
            // An id of zero or below is dropped entirely: no callback, no permission check and no
            // clearing of the tip.
            1 -> { val recipientId = p1 as Long
                    val chatSession = capturedFirst as ChatViewModel
                    val action = capturedSecond as (Long) -> Unit
                    
                    if (recipientId > 0L) {
                        // The conversation id is read from the current state at tap time, so it
                        // always matches the chat that is showing when the tap happens.
                        val convId = chatSession.uiState.value.conversationId
                        // group conversations ("g_" prefix) are handled by the view model before calling back
                        if (convId.isNotBlank() && convId.startsWith("g_")) {
                            chatSession.viewModelScope.launch {
                                // For "g_42" the group id becomes 42L and the recipient is passed
                                // as the string form of the Long. A suffix that is not a number
                                // makes toLong throw inside the coroutine, and then action is
                                // never called.
                                groupViewPermissionContinuation(chatSession, action, convId.removePrefix("g_").toLong(), recipientId.toString())
                            }
                        } else {
                            // memberCardForbiddenTip is cleared before the callback so an earlier
                            // tip is not shown over the new action.
                            chatSession.uiState.update { it.copy(memberCardForbiddenTip = null) }
                            // In the non-group path the callback runs synchronously, right after
                            // the state update, with no coroutine.
                            action(recipientId)
                        }
                    }
            }
            // Toggles the float state between 2 and 1. A value above 1, such as 2 or 1.5, resets
            // to 1 and also resets the captured offset to Offset.Zero. A value of 1 or less
            // becomes 2 and leaves the offset as it is.
            2 -> { val offset = capturedFirst as MutableFloatState
                if (offset.floatValue > 1f) {
                    offset.floatValue = 1f
                    (capturedSecond as MutableState<Offset>).value = Offset.Zero
                } else {
                    offset.floatValue = 2f
                } }
            3 -> { val conversation = p1 as ConversationItemUi
                    val viewModel = capturedFirst as SessionListViewModel
                    // markRead is only launched, not awaited, so the callback below runs before
                    // the conversation is marked read on the view model.
                    viewModel.viewModelScope.launch { viewModel.markRead(conversation.id) }
                    (capturedSecond as (String, String, Boolean?) -> Unit)(conversation.id, conversation.title, conversation.isSystem)
            }
            // Registers every destination of the graph. Segments in braces are route arguments
            // filled from the navigated route string. Each destination passes navController and a
            // number to NavRouteContent or AppNavHostRoute. The same number in those two helpers
            // picks separate content, so moving a route between helpers also needs its number
            // changed.
            4 -> { val navController = capturedFirst as NavHostController
                    val uiState = capturedSecond as State<*>
                    with(p1 as NavGraphBuilder) {
                        // The guide routes are split between both helpers, so their numbers do not
                        // form one sequence.
                        composable("guide/home") { NavRouteContent(navController, 9)(this, it) }
                        composable("guide/weekly-report") { NavRouteContent(navController, 20)(this, it) }
                        composable("guide/high-eq") { AppNavHostRoute(navController, 1)(this, it) }
                        composable("guide/meeting-summary") { AppNavHostRoute(navController, 12)(this, it) }
                        composable("guide/leave-note") { AppNavHostRoute(navController, 21)(this, it) }
                        composable("guide/interview-coach") { AppNavHostRoute(navController, 22)(this, it) }
                        composable("guide/emotion-shred") { AppNavHostRoute(navController, 23)(this, it) }
                        composable("guide/warm-hollow") { AppNavHostRoute(navController, 24)(this, it) }
                        composable("guide/food-picker") { AppNavHostRoute(navController, 25)(this, it) }
                        composable("guide/white-noise") { NavRouteContent(navController, 0)(this, it) }
                        composable("login") { NavRouteContent(navController, 1)(this, it) }
                        composable("register") { NavRouteContent(navController, 2)(this, it) }
                        composable("reset-password") { NavRouteContent(navController, 3)(this, it) }
                        composable("home") { NavRouteContent(navController, 4)(this, it) }
                        composable("friend/search") { NavRouteContent(navController, 5)(this, it) }
                        composable("group/search") { NavRouteContent(navController, 6)(this, it) }
                        composable("group/create") { NavRouteContent(navController, 7)(this, it) }
                        // This is the only destination that gets the captured State; every other
                        // destination receives navController alone.
                        composable("profile/home") { ProfileHomeRoute(navController, uiState)(this, it) }
                        composable("profile/my-leaf-qr") { NavRouteContent(navController, 8)(this, it) }
                        composable("profile/about") { NavRouteContent(navController, 10)(this, it) }
                        composable("profile/dress-up") { NavRouteContent(navController, 11)(this, it) }
                        composable("profile/customer-service") { NavRouteContent(navController, 12)(this, it) }
                        composable("profile/personal") { NavRouteContent(navController, 13)(this, it) }
                        composable("profile/hollow-list") { NavRouteContent(navController, 14)(this, it) }
                        composable("profile/listener-list") { NavRouteContent(navController, 15)(this, it) }
                        composable("friend/request-list") { NavRouteContent(navController, 16)(this, it) }
                        composable("profile/my-square-posts") { NavRouteContent(navController, 17)(this, it) }
                        composable("profile/square-notice") { NavRouteContent(navController, 18)(this, it) }
                        composable("profile/sys-notice") { NavRouteContent(navController, 19)(this, it) }
                        // Three path arguments are needed, so a navigation call must supply id,
                        // title and sendTime, each as its own segment.
                        composable("profile/sys-notice/detail/{id}/{title}/{sendTime}") { NavRouteContent(navController, 21)(this, it) }
                        composable("profile/hollow-review") { NavRouteContent(navController, 22)(this, it) }
                        composable("profile/report-history") { NavRouteContent(navController, 23)(this, it) }
                        composable("profile/report-detail/{id}") { NavRouteContent(navController, 24)(this, it) }
                        composable("report/initiate/{targetType}/{targetId}/{targetName}") { NavRouteContent(navController, 25)(this, it) }
                        composable("profile/account-security") { NavRouteContent(navController, 26)(this, it) }
                        composable("profile/password-edit") { NavRouteContent(navController, 27)(this, it) }
                        composable("profile/phone-edit") { NavRouteContent(navController, 28)(this, it) }
                        composable("profile/young-tree") { NavRouteContent(navController, 29)(this, it) }
                        // From here on all destinations use AppNavHostRoute, except where a guide
                        // route above already took a number from that helper.
                        composable("profile/blacklist") { AppNavHostRoute(navController, 0)(this, it) }
                        composable("profile/preferences") { AppNavHostRoute(navController, 2)(this, it) }
                        composable("square/feed") { AppNavHostRoute(navController, 3)(this, it) }
                        composable("square/post-create") { AppNavHostRoute(navController, 4)(this, it) }
                        // The chat route and the chat history route below take the same two
                        // arguments, conversationId and title, in the same order.
                        composable("chat/{conversationId}/{title}") { AppNavHostRoute(navController, 5)(this, it) }
                        composable("user/{userId}") { AppNavHostRoute(navController, 6)(this, it) }
                        composable("friend/remark/{friendId}") { AppNavHostRoute(navController, 7)(this, it) }
                        composable("friend/apply/{userId}") { AppNavHostRoute(navController, 8)(this, it) }
                        composable("chat/history/{conversationId}/{title}") { AppNavHostRoute(navController, 9)(this, it) }
                        composable("group/{groupId}") { AppNavHostRoute(navController, 10)(this, it) }
                        composable("group/members/{groupId}") { AppNavHostRoute(navController, 11)(this, it) }
                        composable("group/invite/{groupId}") { AppNavHostRoute(navController, 13)(this, it) }
                        composable("group/rules/{groupId}") { AppNavHostRoute(navController, 14)(this, it) }
                        composable("group/edit/{groupId}") { AppNavHostRoute(navController, 15)(this, it) }
                        composable("group/manage/{groupId}") { AppNavHostRoute(navController, 16)(this, it) }
                        composable("group/qr/{groupId}") { AppNavHostRoute(navController, 17)(this, it) }
                        composable("policy/{title}/{url}") { AppNavHostRoute(navController, 18)(this, it) }
                        composable("policy/doc/{type}") { AppNavHostRoute(navController, 19)(this, it) }
                        // A call route must carry all four segments; with fewer it does not match
                        // this pattern.
                        composable("rtc/call/{mode}/{scope}/{targetId}/{inviterId}") { AppNavHostRoute(navController, 20)(this, it) }
                    }
            }
            // Opening a history search result passes the conversation id and the title from the
            // search state, plus the result's localId as the message id.
            5 -> { val chatHistory = p1 as ChatHistoryResultUi
                    val uiState = capturedSecond as State<ChatHistorySearchUiState>
                    val title = uiState.value.title
                    val conversationId = uiState.value.conversationId
                    val serverMessageId = chatHistory.localId
                    (capturedFirst as (String, String, Long?) -> Unit)(conversationId, title, serverMessageId)
            }
            6 -> { val lazyColumnProvider = p1 as LazyListScope
                    val state = capturedFirst as ChatHistorySearchUiState
                    val onShowSheet = capturedSecond as (ChatHistoryResultUi) -> Unit
                    val messageList = state.results
                    // Keys come from ItemKeys(0). The content lambda gets the whole result list,
                    // the state and the callback, plus the row's position found by indexOf. Equal
                    // results therefore resolve to the first matching position.
                    lazyColumnProvider.items(messageList, key = ItemKeys(0)) { message ->
                        LazyItemContent2(messageList, state, onShowSheet)(this, messageList.indexOf(message))
                    }
            }
            7 -> { val itemsProvider = p1 as LazyListScope
                    val listUiState = capturedFirst as FriendSearchUiState
                    val onOpenFriend = capturedSecond as (Any) -> Unit
                    // An empty user list adds no items at all, not even the header. When the list
                    // is not empty, the whole list is drawn by one section item, not one item per
                    // user.
                    if (listUiState.users.isNotEmpty()) {
                        itemsProvider.item { MemberSectionHeader() }
                        itemsProvider.item { MemberSection(listUiState, onOpenFriend) }
                    }
            }
            8 -> { val source = p1 as Uri
                    val viewModel = capturedFirst as GroupChatViewModel
                    val context = capturedSecond as Context
                    // The upload runs in viewModelScope, so it continues after the composable
                    // leaves and stops only when that view model is cleared.
                    viewModel.viewModelScope.launch { viewModel.uploadImage(context, source) }
            }
            9 -> { val resultList = p1 as List<*>
                    val syncHandler = capturedFirst as (List<*>, Boolean) -> Unit
                    (capturedSecond as MutableState<Boolean>).value = false
                    if (resultList.isNotEmpty()) {
                        syncHandler(resultList, false)
                    }
            }
            10 -> { val userId = p1 as Long
                    val viewModel = capturedFirst as GroupRulesViewModel
                    val onOpenProfile = capturedSecond as (Long) -> Unit
                    val uiState = viewModel.mutableState
                    val currentState = uiState.value
                    val ownerId = currentState.ownerId
                    val myUserId = currentState.myUserId
                    
                    // Viewing is allowed by default. The group rule is checked only when the owner
                    // and own ids are both known, the target is someone else and the target is
                    // found in the loaded members. Example: tapping one's own id, or an id missing
                    // from members, opens the profile without a check.
                    var allowed = true
                    if (ownerId != null && myUserId != null && myUserId != userId) {
                        val members = currentState.members
                        val member = members?.firstOrNull { it.userId == userId }
                        if (members != null && member != null) {
                            allowed = GroupPermissions.canViewMember(
                                ownerId = ownerId,
                                myUserId = myUserId,
                                members = members,
                                member = member,
                                isAllowShareCard = currentState.isAllowShareCard
                            )
                        }
                    }
                    
                    // On success any earlier actionError is cleared before the profile opens. On
                    // refusal the profile is not opened and a fixed error message is stored for
                    // the screen to show.
                    if (allowed) {
                        uiState.update { it.copy(actionError = null) }
                        onOpenProfile(userId)
                    } else {
                        uiState.update { it.copy(actionError = "该群禁止查看成员名片") }
                    }
            }
            11 -> { val imageUri = p1 as Uri
                    val viewModel = capturedFirst as AccountViewModel
                    val context = capturedSecond as Context
                    val currentState = viewModel.state.value
                    // A new avatar upload starts only if the user can manage and no upload or save
                    // is in progress. A pick made during either is dropped without feedback.
                    if (currentState.canManage && !currentState.uploading && !currentState.saving) {
                        viewModel.viewModelScope.launch { ImageUploadCoroutine(viewModel, context, imageUri).upload() }
                    }
            }
            12 -> { val lazyListScope = p1 as LazyListScope
                    val uiState = capturedFirst as GroupInviteUiState
                    val visibleFriends = uiState.filteredFriends()
                    val onClickFriend = capturedSecond as (Long) -> Unit
                    // filteredFriends is computed once per content build and keys come from
                    // ItemKeys(7). The footer is added after the rows even when no friend passes
                    // the filter.
                    lazyListScope.items(visibleFriends, key = ItemKeys(7)) { friend ->
                        InviteFriendRow(friend, uiState, onClickFriend)
                    }
                    lazyListScope.item { InviteListFooter() }
            }
            13 -> { val member = p1 as GroupMemberUi
                    val viewModel = capturedFirst as GroupJoinViewModel
                    val onOpenProfile = capturedSecond as (Long) -> Unit
                    val uiState = viewModel.mutableState
                    val currentState = uiState.value
                    
                    // Unlike case 10, the permission helper is always called here, with the
                    // state's owner, own id and members passed as they are, and with no self or
                    // lookup shortcut.
                    val allowed = GroupPermissions.canViewMember(
                        ownerId = currentState.ownerId,
                        myUserId = currentState.myUserId,
                        members = currentState.members,
                        member = member,
                        isAllowShareCard = currentState.isAllowShareCard
                    )
                    
                    if (allowed) {
                        uiState.update { it.copy(actionError = null) }
                        onOpenProfile(member.userId)
                    } else {
                        uiState.update { it.copy(actionError = "该群禁止查看成员名片") }
                    }
            }
            // Handles a storage-permission result. Here the first capture is the Context and the
            // second is the bitmap, the reverse of the other cases that carry a Context. A denial
            // emits a message through MessageEvents and saves nothing.
            14 -> { val isGranted = p1 as Boolean
                    if (isGranted) {
                        saveQrCodeToGallery(capturedSecond as Bitmap, capturedFirst as Context)
                    } else {
                        MessageEvents.emitMessage("未授予存储权限，无法保存")
                    }
            }
            15 -> { val builder3 = p1 as LazyListScope
                    val groups = capturedFirst as GroupSearchUiState
                    val openGroup = capturedSecond as (Any) -> Unit
                    // Same shape as case 7: nothing is added for no results, otherwise a header
                    // and one section item holding all groups.
                    if (groups.groups.isNotEmpty()) {
                        builder3.item { GroupSectionHeader() }
                        builder3.item { GroupSection(groups, openGroup) }
                    }
            }
            // p1 is not used; the effect is built only from the two captured lists.
            16 -> { val posts = capturedFirst as SnapshotStateList<*>
                    val expandedSet = capturedSecond as SnapshotStateList<*>
                    // This case and the fallback are the only ones whose result is not Unit. The
                    // caller receives the ListsClearEffect built from both lists.
                    return ListsClearEffect(posts, expandedSet)
            }
            17 -> { val scope = p1 as GraphicsLayerScope
                    val expandedState = capturedFirst as MutableState<Boolean>
                    // Example: expanded with a captured value of 1.2 gives scaleX and scaleY of
                    // 1.2; collapsed gives 1 on both axes. Both states are read inside the layer
                    // block.
                    val shouldExpand = expandedState.value
                    val holderViewModel = capturedSecond as State<Float>
                    scope.scaleX = if (shouldExpand) holderViewModel.value else 1.0f
                    scope.scaleY = if (expandedState.value) holderViewModel.value else 1.0f
            }
            18 -> { val builder5 = p1 as LazyListScope
                    val memberChanges = capturedFirst as List<Any?>
                    val selectedState = capturedSecond as MutableState<Any?>
                    // Keys come from ListKeys(5). The captured list is handed to the row content
                    // twice, once cast to blacklist rows, together with the shared selection state
                    // and the row's indexOf position.
                    builder5.items(memberChanges, key = ListKeys(5)) { change ->
                        ChatItemContent(memberChanges as List<BlacklistRowUi>, memberChanges, selectedState).Content(this, memberChanges.indexOf(change))
                    }
            }
            19 -> { val builder4 = p1 as LazyListScope
                    // The member list comes from the groupMembers extension on the state, and each
                    // row gets the shared click callback. One footer item follows the rows.
                    val targetList = (capturedFirst as GroupMembersUiState).groupMembers()
                    val onMemberClick = capturedSecond as (Any) -> Unit
                    builder4.items(targetList, key = ItemKeys(12)) { member ->
                        GroupMemberRow(member, onMemberClick)
                    }
                    builder4.item { GroupMembersFooter() }
            }
            20 -> { val builder6 = p1 as LazyListScope
                    val originFriends = (capturedFirst as ProfileListenerListUiState).filteredFriends()
                    val onSingleClick = capturedSecond as (Any) -> Unit
                    // Rows come from the filtered friend list and keys from ItemKeys(15). The
                    // content gets the list and the row's indexOf position, and a footer is always
                    // appended.
                    builder6.items(originFriends, key = ItemKeys(15)) { friend ->
                        LazyItemContent4(originFriends, onSingleClick)(this, originFriends.indexOf(friend))
                    }
                    builder6.item { FriendListFooter() }
            }
            21 -> { val session = p1 as Bitmap
                val sessionListViewModel = capturedFirst as UserViewModel
                val context = capturedSecond as Context
                // The bitmap save runs as a SaveBitmapJob in the UserViewModel scope, with the
                // captured Context passed along.
                sessionListViewModel.viewModelScope.launch { SaveBitmapJob(sessionListViewModel, context, session).run() }
            }
            22 -> { val builder7 = p1 as LazyListScope
                    val feedState = capturedFirst as MySquareUiState
                    val posts = feedState.posts
                    val onImageClick = capturedSecond as (List<String>, Int) -> Unit
                    // Each post gets the image-click callback. The footer gets the whole feed
                    // state rather than the post list.
                    builder7.items(posts, key = ItemKeys(16)) { post ->
                        PostCard(post, onImageClick)
                    }
                    builder7.item { PostFeedFooter(feedState) }
            }
            23 -> { val sheetImageUri = p1 as Int
                    // The index is forwarded only if it lies within the list. With three items, 0
                    // to 2 are forwarded, while -1 or 3 are dropped without any call.
                    if (sheetImageUri >= 0) {
                        val sheetImageHolder = capturedFirst as List<*>
                        if (sheetImageUri < sheetImageHolder.size) {
                            (capturedSecond as (List<*>, Int) -> Unit)(sheetImageHolder, sheetImageUri)
                        }
                    }
            }
            24 -> { val uri = p1 as Uri
                    val viewModel = capturedFirst as ProfileEditViewModel
                    val context = capturedSecond as Context
                    // Same flow as case 8, but the upload goes through ProfileEditViewModel.
                    viewModel.viewModelScope.launch { viewModel.uploadImage(context, uri) }
            }
            25 -> { val uris = p1 as List<Uri>
                // Each uri is first added to the images in state, so it appears before its upload
                // starts. Then one upload coroutine is launched for that item: three uris give
                // three state updates and three uploads, and an empty list does nothing.
                for (uri in uris) {
                    val builder7 = capturedFirst as PostImageViewModel
                    val context = capturedSecond as Context
                    val item = PostCreateImageItem(uri = uri)
                    builder7.state.update { it.copy(images = it.images + item) }
                    builder7.viewModelScope.launch { builder7.upload(context, item) }
                }
            }
            else -> { val lifecycleOwner = capturedFirst as LifecycleOwner
                    // Any caseIndex not matched above reaches this branch, including negative
                    // numbers and numbers above 25. The observer is added right away, and the
                    // returned effect holds both the owner and the observer.
                    val listener = LifecycleObserverAdapter(capturedSecond as ContactViewModel, 0)
                    lifecycleOwner.lifecycle.addObserver(listener)
                    return LifecycleObserverEffect(lifecycleOwner, listener)
            }
        }
        // Shared result for every case except 16 and the fallback, which return earlier.
        return Unit
    }
}
