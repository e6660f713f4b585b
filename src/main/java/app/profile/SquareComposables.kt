/*
 * Compose screens for two lists of square posts: the user's own posts filtered by audit status,
 * and the public feed with pull-to-refresh and likes. Each route collects its ViewModel's state
 * flow, starts a first load in a LaunchedEffect, and passes callbacks down to a stateless screen.
 * Screens render cards, and cards render image grids that report a tapped index. A tapped image
 * lifts the filtered image list and index into route-local state; a non-empty list opens a
 * full-screen pager dialog, and dismissing it clears the list. Both lists ask for more items when
 * the last item becomes visible, and helpers at the end turn an epoch-millisecond time into a
 * short relative label.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.withFrameNanos
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network.NetworkConfig
import app.theme.AppColors
import app.ui.component.AppTopBar
import coil.compose.AsyncImage
import com.obmevio.kxmysc.android.R
import com.obmevio.kxmysc.android.core.network.dto.SquarePostDto
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** 空态：根据 tab 展示不同副文案。 */
@Composable
fun EmptyMyPosts(tab: Int) {
    // The tab codes follow the screen's filter list: 0, 1 and 2 are audit states, while the "all"
    // tab (code -1) and any other value fall to the else text.
    val text = when (tab) {
        0 -> "暂无审核中的动态"
        1 -> "暂无已通过的动态"
        2 -> "暂无被驳回的动态"
        else -> "还没有发布过动态"
    }
    // The Column uses the default top arrangement, so the 80dp top padding places the message in
    // the upper part of the empty area rather than centring it vertically.
    Column(
        modifier = Modifier.fillMaxSize().padding(top = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("🌿", fontSize = 36.sp)
        Spacer(Modifier.height(10.dp))
        Text(text, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(6.dp))
        Text("可以到广场发一条新动态哦", color = AppColors.textTertiary, fontSize = 12.sp)
    }
}

/**
 * 图片网格：按数量布局；点击图片 -> onImageClick(i)。
 * 1 张单图占满；2、3 张单行等分；4 张两行两列。
 */
@Composable
private fun ImageGrid(images: List<String>, onImageClick: (Int) -> Unit) {
    // Branches on the list size as given. PostCard only calls this with one to four non-blank
    // URLs; an empty list would reach the else branch and draw two empty rows.
    when (images.size) {
        1 -> AsyncImage(
            model = images.first(),
            contentDescription = "post image",
            modifier = Modifier
                .fillMaxWidth()
                .height(190.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFF0F3F6))
                .clickable { onImageClick(0) },
            contentScale = ContentScale.Crop,
        )
        // Two tiles with a fixed 130dp height; weight(1f) on each splits the width left after the
        // 6dp gap equally.
        2 -> Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            images.take(2).forEachIndexed { i, url ->
                AsyncImage(
                    model = url,
                    contentDescription = "post image",
                    modifier = Modifier.weight(1f).height(130.dp).clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFFF0F3F6))
                        .clickable { onImageClick(i) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // Three tiles use aspectRatio(1f) instead of a fixed height, so each is as tall as its
        // weighted width on any screen width.
        3 -> Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            images.forEachIndexed { i, url ->
                AsyncImage(
                    model = url,
                    contentDescription = "post image",
                    modifier = Modifier.weight(1f).aspectRatio(1f).clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFFF0F3F6))
                        .clickable { onImageClick(i) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        else -> {
            // Caps the list at four. With four URLs, the first row reports indices 0 and 1 and the
            // second row reports 2 and 3.
            val list = images.take(4)
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    list.take(2).forEachIndexed { i, url ->
                        AsyncImage(
                            model = url,
                            contentDescription = "post image",
                            modifier = Modifier.weight(1f).height(130.dp).clip(RoundedCornerShape(12.dp))
                                .background(Color(0xFFF0F3F6))
                                .clickable { onImageClick(i) },
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // drop(2) restarts its index at 0, so 2 + j maps back to the position in the
                    // list; the bottom-right tile (j = 1) reports 3.
                    list.drop(2).forEachIndexed { j, url ->
                        AsyncImage(
                            model = url,
                            contentDescription = "post image",
                            modifier = Modifier.weight(1f).height(130.dp).clip(RoundedCornerShape(12.dp))
                                .background(Color(0xFFF0F3F6))
                                .clickable { onImageClick(2 + j) },
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders one of the user's own posts. Audit status 2 marks it rejected and deleted == 1 marks it
 * taken down. The two flags act independently, so a rejected post that was taken down shows both
 * tags, the reason box and the takedown notice.
 */
@Composable
fun PostCard(post: MyPostUi, onImagePreview: (List<String>, Int) -> Unit) {
    val rejected = post.auditStatus == 2
    val deleted = post.deleted == 1
    // The .then step adds the reddish border only for rejected posts. It sits before padding, so
    // the border follows the card's outer rounded edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Color(0xE0FFFFFF))
            .then(
                if (rejected) Modifier.border(0.75.dp, Color(0x59FF7676), RoundedCornerShape(20.dp))
                else Modifier,
            )
            .padding(14.dp),
    ) {
        // 顶：状态标签 + 时间
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StatusTag(post.auditStatus)
                // A taken-down post gets a second tag after its audit tag; -1 is StatusTag's code
                // for that label.
                if (deleted) StatusTag(-1)
            }
            Text(post.timeAgo, color = AppColors.textTertiary, fontSize = 11.sp)
        }
        Spacer(Modifier.height(8.dp))

        // 内容
        Text(
            post.content,
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            lineHeight = 22.sp,
        )
        // Blank URLs are dropped and the list is capped at four before both the grid and the
        // preview use it, so a tapped index means the same image in both. For ["a", "", "b"],
        // tapping the second tile passes index 1 of ["a", "b"], which is "b". The remember keys
        // recompute the list when the post id or its image list changes.
        val gridImages = remember(post.id, post.images) { post.images.filter { !it.isBlank() }.take(4) }
        if (gridImages.isNotEmpty()) {
            Spacer(Modifier.height(10.dp))
            ImageGrid(gridImages) { index -> onImagePreview(gridImages, index) }
        }

        // 驳回原因
        if (rejected && !post.rejectReason.isBlank()) {
            Spacer(Modifier.height(10.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0x14FF7676))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
            ) {
                Text("驳回原因", color = Color(0xFFD94A4A), fontSize = 11.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(4.dp))
                Text(post.rejectReason, color = AppColors.textPrimary, fontSize = 12.sp, lineHeight = 18.sp)
            }
        }

        // 底：已通过且未下架才显示点赞
        if (post.auditStatus == 1 && !deleted) {
            Spacer(Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painterResource(R.drawable.ic_grove_heart_filled),
                    null,
                    Modifier.size(14.dp),
                    tint = Color(0xFFFF7676),
                )
                Text(post.likeCount.toString(), color = AppColors.textSecondary, fontSize = 12.sp)
            }
        }

        // The takedown notice is shown whatever the audit status is.
        if (deleted) {
            Spacer(Modifier.height(8.dp))
            Box(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp))
                    .background(Color(0x1A78828C)).padding(horizontal = 10.dp, vertical = 6.dp),
            ) { Text("⚠ 该动态已被管理员下架，不再展示在广场", color = Color(0xFF5A6A72), fontSize = 11.sp) }
        }
    }
}

/**
 * 我的广场动态页。
 * 顶部自带筛选 tab（全部/审核中/已通过/被驳回）+ 各状态 tag + 被驳回高亮 + 图片网格 + 驳回原因。
 */
@Composable
fun ProfileMySquarePostsRoute(
    onBack: () -> Unit,
    state: ProfileMySquarePostsViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so ui
    // keeps the last value it received.
    val ui by state.state.collectAsStateWithLifecycle()
    // previewImages doubles as the dialog's open flag: a non-empty list shows the dialog and
    // onDismiss empties it again. previewIndex only matters while the dialog is open.
    var previewImages by remember { mutableStateOf<List<String>>(emptyList()) }
    var previewIndex by remember { mutableStateOf(0) }
    // Keyed on Unit, so the reset load runs once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { state.submit(reset = true) }
    // A tab change writes the new tab into the ViewModel's state flow first and only then issues a
    // reset request. Load-more issues a non-reset request.
    ProfileMySquarePostsScreen(
        ui = ui,
        onBack = onBack,
        onTabSwitch = { tab -> state._state.update { it.copy(tab = tab) }; state.submit(reset = true) },
        onLoadMore = { state.submit(reset = false) },
        onPostAction = { images, index ->
            previewImages = images
            previewIndex = index
        },
    )
    if (previewImages.isNotEmpty()) {
        SquarePostImagePreviewDialog(
            images = previewImages,
            initialIndex = previewIndex,
            onDismiss = { previewImages = emptyList() },
        )
    }
}

/**
 * Stateless screen: every user action goes out through a callback, and ui alone decides between
 * the empty view and the list.
 */
@Composable
fun ProfileMySquarePostsScreen(
    ui: MySquareUiState,
    onBack: () -> Unit,
    onTabSwitch: (Int) -> Unit,
    onLoadMore: () -> Unit,
    onPostAction: (List<String>, Int) -> Unit,
) {
    // Codes match StatusTag's audit codes, plus -1 for all; a tab is drawn as selected when ui.tab
    // equals its code.
    val tabs = listOf(
        -1 to "全部",
        0 to "审核中",
        1 to "已通过",
        2 to "被驳回",
    )
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF0F7FB))) {
        Column(modifier = Modifier.fillMaxSize()) {
            AppTopBar(title = "我的广场", onBack = onBack)

            // 选项卡
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 10.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color(0x99FFFFFF))
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                for ((code, label) in tabs) {
                    val selected = ui.tab == code
                    Box(
                        modifier = Modifier.weight(1f)
                            .clip(RoundedCornerShape(16.dp))
                            .background(if (selected) Color.White else Color.Transparent)
                            .clickable { onTabSwitch(code) }
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            label,
                            color = if (selected) AppColors.textPrimary else AppColors.textSecondary,
                            fontSize = 12.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                }
            }

            // 列表滚到末尾时触发加载更多
            val listState = rememberLazyListState()
            val postCount = ui.posts.size
            // Keyed on the post count, so the derived boolean is rebuilt against the new list size
            // after items are appended.
            val nearEnd = remember(listState, postCount) {
                derivedStateOf {
                    val info = listState.layoutInfo
                    val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: -1
                    // True once the last visible index reaches the final item. With 10 items, a
                    // last visible index of 9 gives true. With no items it stays false, because
                    // totalItemsCount is 0.
                    info.totalItemsCount > 0 && lastVisible >= info.totalItemsCount - 1
                }
            }
            // The effect restarts only when the boolean flips, so resting at the bottom does not
            // fire repeated loads. loading is read at the moment of the flip; if a load is still
            // running then, nothing is requested.
            LaunchedEffect(nearEnd.value) {
                if (nearEnd.value && !ui.loading) onLoadMore()
            }

            // The empty view waits for loading to end, so during a first load with no posts the
            // screen shows the list area instead of the empty message.
            if (ui.posts.isEmpty() && !ui.loading) {
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    EmptyMyPosts(ui.tab)
                }
            } else {
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 14.dp),
                    state = listState,
                    contentPadding = PaddingValues(top = 4.dp, bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Each card forwards its filtered image list and the tapped index to
                    // onPostAction, which the route stores to open the preview.
                    items(ui.posts) { post -> PostCard(post, onPostAction) }
                }
            }

            // The error line sits below the list area and appears whenever a non-blank error
            // exists, together with the posts or the empty view.
            val error = ui.error
            if (error != null && !error.isBlank()) {
                Text(error, modifier = Modifier.padding(14.dp), color = AppColors.errorText, fontSize = 12.sp)
            }
        }
    }
}

/** 我的广场动态状态标签；-1 表示已下架。 */
@Composable
private fun StatusTag(status: Int) {
    // Destructures the Triple into label, background and text colour; codes outside -1..2 get a
    // "-" label on a neutral background.
    val (text, bg, fg) = when (status) {
        -1 -> Triple("已下架", Color(0x2E78828C), Color(0xFF5A6A72))
        0 -> Triple("审核中", Color(0x26FFB446), Color(0xFFD68A1F))
        1 -> Triple("已通过", Color(0x2644BE8C), Color(0xFF2E9C6B))
        2 -> Triple("被驳回", Color(0x2EFF7676), Color(0xFFD94A4A))
        else -> Triple("-", AppColors.neutral.copy(alpha = 0.18f), AppColors.textSecondary)
    }
    // A 999dp corner radius is larger than half the tag's height, which gives the tag a pill
    // shape.
    Box(
        modifier = Modifier.clip(RoundedCornerShape(999.dp)).background(bg)
            .padding(horizontal = 8.dp, vertical = 2.dp),
    ) {
        Text(
            text,
            color = fg,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

// =========================================================================
// SquareFeedScreen — 广场 feed
// =========================================================================
@Composable
fun SquareFeedRoute(
    onBack: () -> Unit,
    onPublish: () -> Unit,
    state: SquarePostViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED; ui keeps
    // the last value it received.
    val ui by state.state.collectAsStateWithLifecycle()
    // As in the my-posts route, a non-empty previewImages opens the dialog and dismissing it
    // empties the list.
    var previewImages by remember { mutableStateOf<List<String>>(emptyList()) }
    var previewIndex by remember { mutableStateOf(0) }
    // Runs once when the route enters composition; refresh starts paging from scratch.
    LaunchedEffect(Unit) { state.refresh() }
    // onLike launches toggleLikeCoroutine2 in viewModelScope, so the coroutine belongs to the
    // ViewModel and is not cancelled when this composable leaves composition.
    SquareFeedScreen(
        ui = ui,
        onBack = onBack,
        onPublish = onPublish,
        onRefresh = state::refresh,
        onLoadMore = state::loadMore,
        onLike = { postId -> state.viewModelScope.launch { toggleLikeCoroutine2(state, postId) } },
        onImagePreview = { images, index ->
            previewImages = images
            previewIndex = index
        },
    )
    if (previewImages.isNotEmpty()) {
        SquarePostImagePreviewDialog(
            images = previewImages,
            initialIndex = previewIndex,
            onDismiss = { previewImages = emptyList() },
        )
    }
}

/**
 * Chooses one of three bodies: a spinner while loading with an empty list, a centred error with a
 * retry button when nothing is listed, and otherwise the pull-to-refresh list. Once items exist,
 * errors are not shown here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SquareFeedScreen(
    ui: SquareFeedUiState,
    onBack: () -> Unit,
    onPublish: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onLike: (Long) -> Unit,
    onImagePreview: (List<String>, Int) -> Unit,
) {
    // Colour stops at 0, 0.4 and 1 put the deeper blue at the top and fade to near white at the
    // bottom.
    val gradient = Brush.verticalGradient(
        0f to Color(0xFFE2F0F9),
        0.4f to Color(0xFFF0F7FB),
        1f to Color(0xFFF9FCFF),
    )
    Box(modifier = Modifier.fillMaxSize().background(gradient)) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 20.dp, vertical = 0.dp),
        ) {
            Spacer(Modifier.size(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column {
                    Text(
                        "林间空地",
                        fontWeight = FontWeight.ExtraBold,
                        style = MaterialTheme.typography.titleLarge.copy(letterSpacing = 1.1.sp),
                    )
                    Text(
                        "吐槽，或者抱团取暖。",
                        modifier = Modifier.padding(top = 2.dp),
                        color = AppColors.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The border and clickable are on the Surface's modifier, so the whole pill
                    // responds to taps.
                    Surface(
                        modifier = Modifier
                            .border(1.dp, Color(0x1A4A8DB7), RoundedCornerShape(999.dp))
                            .clickable(onClick = onPublish),
                        shape = RoundedCornerShape(999.dp),
                        color = Color.White.copy(alpha = 0.86f),
                        content = SquareFeedContent.publishButton,
                    )
                }
            }
            Spacer(Modifier.size(20.dp))

            if (ui.loading && ui.list.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                val error = ui.error
                // The retry button calls the same onRefresh as the pull gesture.
                if (error != null && !error.isBlank() && ui.list.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(error, color = AppColors.errorText)
                            TextButton(onClick = onRefresh, content = SquareFeedContent.retryButton)
                        }
                    }
                } else {
                    // 列表滚到末尾时触发加载更多
                    val listState = rememberLazyListState()
                    val postCount = ui.list.size
                    // This is the same end-of-list check as on the my-posts screen, rebuilt when
                    // the feed's item count changes.
                    val nearEnd = remember(listState, postCount) {
                        derivedStateOf {
                            val info = listState.layoutInfo
                            val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: -1
                            info.totalItemsCount > 0 && lastVisible >= info.totalItemsCount - 1
                        }
                    }
                    // Fires load-more only when the boolean flips to true and no load is running
                    // at that moment.
                    LaunchedEffect(nearEnd.value) {
                        if (nearEnd.value && !ui.loading) onLoadMore()
                    }
                    val pullState = rememberPullToRefreshState()
                    val scope = rememberCoroutineScope()
                    // rememberUpdatedState lets the coroutine launched in onRefresh read
                    // refreshing as it stands a frame later, not the value captured when the
                    // lambda was built.
                    val refreshing by rememberUpdatedState(ui.refreshing)
                    PullToRefreshBox(
                        isRefreshing = ui.refreshing,
                        onRefresh = {
                            onRefresh()
                            // The box puts its arrow back when isRefreshing turns false; a refresh that
                            // ended before the next frame never showed it true, so the arrow goes here.
                            scope.launch { withFrameNanos { }; if (!refreshing) pullState.animateToHidden() }
                        },
                        modifier = Modifier.fillMaxSize(),
                        state = pullState,
                    ) {
                        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
                            items(ui.list) { post ->
                                SquarePostCard(post = post, onLike = onLike, onImagePreview = onImagePreview)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Filters out blank URLs and caps the list at four itself, and draws nothing for an empty list.
 * The caller's modifier carries the top padding onto the outermost element of whichever layout is
 * chosen.
 */
@Composable
private fun SquareImageGrid(images: List<String>, modifier: Modifier, onImageClick: (Int) -> Unit) {
    val list = images.filter { !it.isBlank() }.take(4)
    if (list.isEmpty()) return
    when (list.size) {
        1 -> AsyncImage(
            model = list[0],
            contentDescription = "post image",
            modifier = modifier.fillMaxWidth().height(210.dp).clip(RoundedCornerShape(10.dp))
                .border(0.5.dp, AppColors.imageBorder, RoundedCornerShape(10.dp))
                .clickable { onImageClick(0) },
            contentScale = ContentScale.Crop,
        )
        2 -> Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            list.forEachIndexed { i, url ->
                AsyncImage(
                    model = url,
                    contentDescription = "post image",
                    modifier = Modifier.weight(1f).height(140.dp).clip(RoundedCornerShape(10.dp))
                        .border(0.5.dp, AppColors.imageBorder, RoundedCornerShape(10.dp))
                        .clickable { onImageClick(i) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // The three tiles are a fixed 110dp tall, shorter than the 140dp used for two- and
        // four-image rows.
        3 -> Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            list.forEachIndexed { i, url ->
                AsyncImage(
                    model = url,
                    contentDescription = "post image",
                    modifier = Modifier.weight(1f).height(110.dp).clip(RoundedCornerShape(10.dp))
                        .border(0.5.dp, AppColors.imageBorder, RoundedCornerShape(10.dp))
                        .clickable { onImageClick(i) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        else -> Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                list.take(2).forEachIndexed { i, url ->
                    AsyncImage(
                        model = url,
                        contentDescription = "post image",
                        modifier = Modifier.weight(1f).height(140.dp).clip(RoundedCornerShape(10.dp))
                            .border(0.5.dp, AppColors.imageBorder, RoundedCornerShape(10.dp))
                            .clickable { onImageClick(i) },
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // drop(2) restarts at 0, so 2 + j gives list positions 2 and 3 for the second row.
                list.drop(2).forEachIndexed { j, url ->
                    AsyncImage(
                        model = url,
                        contentDescription = "post image",
                        modifier = Modifier.weight(1f).height(140.dp).clip(RoundedCornerShape(10.dp))
                            .border(0.5.dp, AppColors.imageBorder, RoundedCornerShape(10.dp))
                            .clickable { onImageClick(2 + j) },
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

@Composable
fun SquarePostImagePreviewDialog(images: List<String>, initialIndex: Int, onDismiss: () -> Unit) {
    // Returns early for an empty list. Besides showing nothing, this keeps coerceIn below from
    // getting the range 0 to -1, which would throw.
    if (images.isEmpty()) return
    // Clamps out-of-range indexes: with three images, 7 becomes 2 and -1 becomes 0.
    val startIndex = initialIndex.coerceIn(0, images.lastIndex)
    // usePlatformDefaultWidth = false lets the dialog content span the full screen width instead
    // of the platform's default dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        PostImagePreviewContent(
            images = images,
            initialIndex = startIndex,
            onDismiss = onDismiss,
        )
    }
}

/** One post of the square feed: author, text, up to four images and the like button. */
@Composable
private fun SquarePostCard(post: SquarePostUi, onLike: (Long) -> Unit, onImagePreview: (List<String>, Int) -> Unit) {
    // The outer vertical padding spaces the cards in the feed's LazyColumn, which has no spacing
    // of its own; the inner 14dp pads the content inside the clipped background.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp).clip(RoundedCornerShape(20.dp))
            .background(Color.White.copy(alpha = 0.86f)).padding(14.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(post.nickName, color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            // createTime is shown as given, and as an empty string when null.
            Text(post.createTime.orEmpty(), color = AppColors.textSecondary, fontSize = 11.sp)
        }
        if (post.content.isNotBlank()) Text(post.content, color = AppColors.textPrimary, fontSize = 15.sp, modifier = Modifier.padding(top = 8.dp))
        // Uses the same filter-and-cap as SquareImageGrid, so the preview index points at the tile
        // that was tapped.
        SquareImageGrid(post.images, Modifier.padding(top = 8.dp)) { index -> onImagePreview(post.images.filter { !it.isBlank() }.take(4), index) }
        // Passes only the post id. The label is a filled or hollow heart, chosen by liked,
        // followed by the count.
        TextButton(onClick = { onLike(post.id) }) {
            Text((if (post.liked) "♥ " else "♡ ") + post.likeCount, color = if (post.liked) Color(0xFFE0455B) else AppColors.textSecondary, fontSize = 13.sp)
        }
    }
}

/** The full-screen image preview: one image at a time, swiped; a tap closes it. */
@Composable
private fun PostImagePreviewContent(images: List<String>, initialIndex: Int, onDismiss: () -> Unit) {
    // initialPage only counts when the pager state is first remembered; the page count comes from
    // images.size.
    val pagerState = rememberPagerState(initialPage = initialIndex) { images.size }
    // Each page fills the black screen with the whole image fitted, and any tap on it calls
    // onDismiss.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize().background(Color.Black)) { page ->
        AsyncImage(
            model = images[page],
            contentDescription = null,
            modifier = Modifier.fillMaxSize().clickable(onClick = onDismiss),
            contentScale = ContentScale.Fit,
        )
    }
}

/** Labels of the feed's publish and retry buttons. */
private object SquareFeedContent {
    val publishButton: @Composable () -> Unit = {
        Text("✎ 发布", modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = AppColors.primary, fontSize = 13.sp)
    }
    /**
     * Has a RowScope receiver to match TextButton's content parameter.
     */
    val retryButton: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = { Text("重试") }
}

// ---------------- 时间格式化 ----------------

/** 是否是给定「当前」的前一天。 */
private fun isPreviousDay(d: ZonedDateTime, now: ZonedDateTime): Boolean {
    // Steps back exactly 86,400,000 ms (24 hours) from now and reads the calendar day in the
    // system zone.
    val yesterday = Instant.ofEpochMilli(now.toInstant().toEpochMilli() - 86_400_000)
        .atZone(ZoneId.systemDefault())
    // Compares day, month and year together; dayOfMonth alone would also match the same day in
    // another month.
    return d.dayOfMonth == yesterday.dayOfMonth && d.month == yesterday.month && d.year == yesterday.year
}

/** 帖子发布时间格式化（相对时间）。
 *  刚刚 / X分钟前 / HH:mm / 昨天HH:mm / 同年 MM/dd / 跨年 yy/MM/dd。 */
private fun formatPostTime(createTime: Long): String {
    // Zero or negative timestamps give an empty label.
    if (createTime <= 0) return ""
    val zone = ZoneId.systemDefault()
    val d = Instant.ofEpochMilli(createTime).atZone(zone)
    val now = ZonedDateTime.now(zone)
    val diff = now.toInstant().toEpochMilli() - createTime
    // diff is the elapsed time in milliseconds; any value up to one minute, including a negative
    // one for a time ahead of now, reads 刚刚.
    if (diff <= 60_000) return "刚刚"
    // Integer division truncates: 150,000 ms gives 2分钟前.
    if (diff < 3_600_000) return "${diff / 60_000}分钟前"
    // Between one hour and one day old and not on the previous calendar day, only hour and minute
    // are shown. A post from yesterday falls through to the 昨天 branch even when it is under 24
    // hours old.
    if (diff >= 3_600_000 && diff < 86_400_000 && !isPreviousDay(d, now)) return String.format("%02d:%02d", d.hour, d.minute)
    // Matches the previous calendar day at any age, so a post from early yesterday seen
    // mid-morning today, more than 24 hours old, still reads 昨天.
    if (isPreviousDay(d, now)) return "昨天" + String.format("%02d:%02d", d.hour, d.minute)
    // In the pattern yyyy/MM/dd HH:mm:ss, the month starts at index 5 and the two-digit year at
    // index 2.
    val full = d.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"))
    // Same year: five characters from index 5 give MM/dd. Another year: eight characters from
    // index 2 give yy/MM/dd.
    return if (d.year == now.year) safeSubstring(5, 5, full) else safeSubstring(2, 8, full)
}

/** 从 start 处截取至多 length 个字符；start 越界时原样返回。 */
private fun safeSubstring(start: Int, length: Int, s: String): String {
    // A start at or past the end returns the whole string rather than throwing.
    if (start >= s.length) return s
    // The end is clamped to the length: for "abc", start 1 and length 5 give "bc".
    return s.substring(start, Math.min(length + start, s.length))
}
