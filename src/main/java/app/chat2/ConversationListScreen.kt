/*
 * Builds the mailbox screen. ConversationListRoute collects the SessionListViewModel's list state,
 * search keyword, refresh flag and sync flag, then lays out a header, a search row, a sync banner
 * and a pull-to-refresh list. Every row is wrapped in SwipeToHide, whose remembered drag offset
 * and open flag decide whether the red 删除 strip under it shows. ConversationRow draws the avatar,
 * title, time, preview and unread badge, and formatTime turns the row time into text. Keyword
 * edits, clearing, hiding and marking read all go back to the view model; the screen itself keeps
 * only the clear-dialog flag and each row's swipe state.
 */
package app.chat2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.chat.ConversationItemUi
import app.theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** Avatar placeholder colours (start, end) of the mailbox rows, picked by conversation. */
@JvmField
val avatarGradients: List<Pair<Color, Color>> = listOf(
    Color(0xFF7BC6FF) to Color(0xFF4A90E2),
    Color(0xFFFFB37B) to Color(0xFFFF7A45),
    Color(0xFFA0E3A0) to Color(0xFF52C41A),
    Color(0xFFD3A4FF) to Color(0xFF9254DE),
    Color(0xFFFF9FB5) to Color(0xFFEB2F96),
)

/** Writes a dialog or sheet flag of the mailbox screen. */
fun updateFlag(state: MutableState<Boolean>, value: Boolean) {
    // A MutableState write makes every composable that read this flag recompose, which is how the
    // clear dialog opens and closes.
    state.value = value
}

/**
 * The mailbox ("home" route): friends', groups' and system conversations, newest and pinned first,
 * with a local search, pull-to-refresh and a banner while messages sync. Opening a row reports it
 * read and hands (id, title, isSystem) to [onOpenConversation]; the buttons lead to friend search,
 * group search, group creation, the square and the profile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationListRoute(
    onOpenConversation: (String, String, Boolean) -> Any?,
    onOpenSquare: () -> Unit,
    onOpenProfile: () -> Unit,
    onFriendSearch: () -> Unit,
    onGroupSearch: () -> Unit,
    onGroupCreate: () -> Unit,
) {
    // hiltViewModel returns the view model of the nearest ViewModelStoreOwner, so the same
    // instance and its flows survive recomposition.
    val viewModel: SessionListViewModel = hiltViewModel()
    // Reading these delegated values subscribes the route, so any emission from the four flows
    // recomposes it.
    val state by viewModel.uiState.collectAsState()
    val keyword by viewModel.keyword.collectAsState()
    val refreshing by viewModel.isRefreshing.collectAsState()
    val syncing by viewModel.syncStatus.collectAsState()
    // Plain remember, not rememberSaveable, so an open dialog is closed again after the activity
    // is recreated.
    val clearing = remember { mutableStateOf(false) }
    // The count in the text is state.items.size at composition time, meaning the rows the list
    // currently shows; confirming calls clearMailbox and closes the dialog in the same click.
    if (clearing.value) {
        AlertDialog(
            onDismissRequest = { updateFlag(clearing, false) },
            title = { ChatScreenLambdas.clearInboxLabel() },
            text = { Text("确定要清空当前 " + state.items.size + " 个会话吗？此操作仅在本地隐藏列表，不会删除聊天记录。", color = AppColors.textSecondary) },
            confirmButton = {
                TextButton(onClick = { viewModel.clearMailbox(); updateFlag(clearing, false) }) { Text("清空", color = AppColors.danger) }
            },
            dismissButton = { TextButton(onClick = { updateFlag(clearing, false) }) { Text("取消") } },
        )
    }
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp, top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take the leftover width and pushes the three buttons to
            // the right edge.
            Text("信箱", modifier = Modifier.weight(1f), color = AppColors.titleText, fontSize = 20.sp)
            TextButton(onClick = onFriendSearch) { Text("找倾听者") }
            TextButton(onClick = onGroupSearch) { Text("找树洞") }
            TextButton(onClick = onGroupCreate) { Text("建树洞") }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field writes straight into the view model's keyword flow, and the text it shows
            // comes back through the collected keyword, so each keystroke round-trips through that
            // flow.
            OutlinedTextField(
                value = keyword,
                onValueChange = { viewModel.keyword.value = it },
                modifier = Modifier.weight(1f).padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
                placeholder = { Text("搜索会话") },
                singleLine = true,
            )
            // Disabled while the list is empty, so the confirm dialog is never opened from here
            // with a count of 0.
            TextButton(onClick = { updateFlag(clearing, true) }, enabled = state.items.isNotEmpty()) { ChatScreenLambdas.clearInboxLabel() }
        }
        // AnimatedVisibility animates the banner in and out as syncStatus flips, instead of the
        // layout jumping.
        AnimatedVisibility(visible = syncing, content = ComposableLambdas.ANIMATED_CONTENT)
        // The spinner follows the view model's isRefreshing rather than the gesture; the pull
        // calls a LoadTrigger built over the view model with 0, and weight(1f) gives the list all
        // height left under the rows above.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = LoadTrigger(viewModel, 0),
            modifier = Modifier.weight(1f),
        ) {
            // The empty-state texts come from the state, so the view model decides what is said
            // when nothing is listed.
            if (state.items.isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(state.emptyTitle, color = AppColors.textPrimary, fontSize = 16.sp)
                    Text(state.emptySub, color = AppColors.textTertiary, fontSize = 13.sp)
                    Row {
                        TextButton(onClick = onOpenSquare) { Text("去广场看看") }
                        TextButton(onClick = onOpenProfile) { Text("我的") }
                    }
                }
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Keying by conversation id keeps each row's remembered swipe offset with its
                    // conversation when rows move or disappear; LazyColumn throws if two items
                    // share an id.
                    items(state.items, key = { it.id }) { item ->
                        SwipeToHide(onHide = { viewModel.hide(item.id) }) {
                            // markRead is issued before navigating, and the value
                            // onOpenConversation returns is discarded.
                            ConversationRow(item) {
                                viewModel.markRead(item.id)
                                onOpenConversation(item.id, item.title, item.isSystem)
                            }
                        }
                        // The divider sits inside each item, so the last row also gets one.
                        HorizontalDivider(color = AppColors.divider)
                    }
                }
            }
        }
    }
}

/** A mailbox row that a swipe to the left slides open over its 删除 button, which hides the row. */
@Composable
private fun SwipeToHide(onHide: () -> Unit, row: @Composable () -> Unit) {
    // The width of the button strip, which is also the distance a row can slide open.
    val width = 72.dp
    // Converted with the current density because drag deltas and the Animatable work in pixels; at
    // density 3 this is 216 px.
    val widthPx = with(LocalDensity.current) { width.toPx() }
    // Holds the row's horizontal offset in pixels, with 0 meaning closed; it is kept per row
    // through the lazy key.
    val offset = remember { Animatable(0f) }
    val open = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The effect restarts whenever open flips, so a flip during a running animation cancels it and
    // starts SwipeOffsetAnimation with the new flag.
    LaunchedEffect(open.value) { SwipeOffsetAnimation(offset, open.value, widthPx)() }
    Box(modifier = Modifier.fillMaxWidth()) {
        // Declared first, so it is drawn beneath the row; matchParentSize makes the red layer
        // exactly as large as the row without changing the row's measured size.
        Box(modifier = Modifier.matchParentSize().background(AppColors.danger)) { SwipeDeleteContent(width, open.value, onHide) }
        // The lambda form of offset reads the Animatable during placement, so animating moves the
        // row without recomposing its content.
        Box(
            modifier = Modifier
                .offset { IntOffset(offset.value.roundToInt(), 0) }
                .pointerInput(Unit) {
                    // Each horizontal delta goes to OverscrollDragHandler, and on release
                    // SwipeSettleAction picks one of the two callbacks that set open, which in
                    // turn triggers the LaunchedEffect above; the lambdas read open.value when
                    // they run, not when pointerInput(Unit) was set up.
                    detectHorizontalDragGestures(
                        onDragEnd = { SwipeSettleAction(offset, widthPx, open.value, { open.value = true }, scope, { open.value = false })() },
                    ) { change, dx -> OverscrollDragHandler(offset, widthPx, scope)(change, dx) }
                },
        ) { row() }
    }
}

/**
 * Pinned rows (isTop) get the header background, and the whole row, avatar included, opens the
 * conversation.
 */
@Composable
private fun ConversationRow(item: ConversationItemUi, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (item.isTop) AppColors.headerBackground else AppColors.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Ids are strings, so their hashCode seeds the avatar colour; a hash of -7 gives abs 7 % 5
        // = 2, the third gradient, and the same id always gets the same colour.
        MemberAvatar(item.id.hashCode().toLong(), item.title, item.avatarUrl, onClick)
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    item.title,
                    modifier = Modifier.weight(1f),
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // Time text from formatTime, which is empty when the item has no positive time.
                Text(formatTime(item.time), color = AppColors.textTertiary, fontSize = 11.sp)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    item.preview,
                    modifier = Modifier.weight(1f),
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The badge appears when unreadCount > 0, but its text is the separate unread
                // string carried by the item, so how the number is written is not decided here.
                if (item.unreadCount > 0) {
                    // Muted conversations show a grey badge.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(if (item.isDnd) AppColors.textTertiary else AppColors.error)
                            .padding(horizontal = 6.dp, vertical = 1.dp),
                    ) {
                        Text(item.unread, color = Color.White, fontSize = 11.sp)
                    }
                }
            }
        }
    }
}

/** Today's messages show the time, older ones the date. */
private fun formatTime(millis: Long): String {
    // A zero or negative time is taken as having no time and shows nothing.
    if (millis <= 0L) return ""
    // Both instants are written as yyyyMMdd in the device's time zone, and equal strings mean the
    // same calendar day; a message from 23:50 viewed at 00:10 the next day shows MM-dd.
    val day = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
    val now = Date()
    val then = Date(millis)
    val pattern = if (day.format(now) == day.format(then)) "HH:mm" else "MM-dd"
    // A new SimpleDateFormat is made on each call rather than shared; messages from the same day
    // of another year also show just MM-dd.
    return SimpleDateFormat(pattern, Locale.CHINA).format(then)
}
