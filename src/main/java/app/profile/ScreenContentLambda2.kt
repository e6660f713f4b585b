/*
 * Draws one of eight Compose screens or sheet bodies from a single function object, chosen by
 * kind: friend search (0), group QR (1), group search (2), an hour and minute picker sheet (3), a
 * profile edit form (4), profile setting rows (5), report detail (6) and, for every other kind, a
 * system notice detail. The five untyped fields hold whatever the chosen screen needs, and each
 * branch casts them back to the types it expects. The secondary constructors fix the slot order
 * for kinds 5, 6 and 7 and for the two search screens, while kinds 1, 3 and 4 go through the
 * primary constructor. Calling invoke with a composer runs the stored content lambda, so the
 * object fits wherever a (Composer, Int) content function is expected.
 */
@file:Suppress("UNCHECKED_CAST")

package app.profile

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import avatar.UserAvatar
import com.obmevio.kxmysc.android.R
import com.obmevio.kxmysc.android.core.network.dto.ComplaintDto
import editors.TextFieldLambda
import friendsearch.FriendSearchHeader
import friendsearch.FriendSearchInput
import friendsearch.FriendSearchResults
import friendsearch.FriendSearchTopBar
import groupsearch.GroupQrContent
import groupsearch.GroupSearchHeader
import groupsearch.GroupSearchInput
import groupsearch.GroupSearchResults
import groupsearch.GroupSearchTopBar
import shared.ComplaintContentLambda
import shared.LaunchPickerAction
import shared.NoticeBodyLambda
import shared.SaveQrAction
import shared.TimePickerViewLambda
import app.theme.AppColors
import widgets.AppTopBar

/**
 * Holds five untyped slots plus kind, and what each slot means depends only on kind. The casts are
 * unchecked until the branch reads them, so a slot of the wrong type throws ClassCastException
 * during composition, not at construction. For example, kind 1 reads first as the back action,
 * second as GroupQrState, third as a nullable Bitmap, fourth as a Context and fifth as the
 * launcher passed on to SaveQrAction.
 */
class ScreenContentLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * Kind 5 layout: the avatar click goes to first and the profile to second. The three field
     * callbacks land as signature in third, nickname in fourth and gender in fifth, which is the
     * order the kind 5 branch reads them back.
     */
    constructor(
        profile: PersonalProfileState,
        onAvatarClick: () -> Unit,
        onNicknameChange: Function1<*, *>,
        onGenderChange: Function1<*, *>,
        onSignatureChange: Function1<*, *>,
    ) : this(onAvatarClick, profile, onSignatureChange, onNicknameChange, onGenderChange, 5)

    /**
     * Kind 6 layout: retry becomes first, close second and the state third. The two MutableStates
     * go to fourth and fifth and are passed unchanged to ComplaintContentLambda.
     */
    constructor(
        state: ReportDetailState,
        onRetry: () -> Unit,
        onClose: () -> Unit,
        primaryContentState: MutableState<*>,
        secondaryContentState: MutableState<*>,
    ) : this(onRetry, onClose, state, primaryContentState, secondaryContentState, 6)

    /**
     * Kind 7 layout, drawn by the else branch: onLinkHandled is first, close second, the notice
     * third, onOpenLink fourth and retry fifth. Retry is read only in the error state, and the two
     * link callbacks only when the notice is a link.
     */
    constructor(
        notice: SysNoticeDetailState,
        onLinkHandled: () -> Unit,
        onOpenLink: Function2<*, *, *>,
        onClose: () -> Unit,
        onRetry: () -> Unit,
    ) : this(onLinkHandled, onClose, notice, onOpenLink, onRetry, 7)

    /**
     * The caller chooses kind here. Branches 0 and 2 read first as back, second as the submit
     * action, third as the state, fourth as the query callback and fifth as the result click. Only
     * those two kinds read the slots in this order.
     */
    constructor(
        onBack: () -> Unit,
        state: Any?,
        onQueryChange: Function1<*, *>,
        onSearch: () -> Unit,
        onResultClick: Function1<*, *>,
        kind: Int,
    ) : this(onBack, onSearch, state, onQueryChange, onResultClick, kind)

    // One body for several screens; kind selects which screen is drawn.
    private val content: @Composable () -> Unit = {
        when (kind) {
            // Header, top bar, input and results are stacked top to bottom. The results take
            // weight 1f, so they fill whatever height is left after the fixed rows and the 14dp
            // gap.
            0 -> {
                val state = third as FriendSearchState
                Column(Modifier.fillMaxSize()) {
                    FriendSearchHeader()
                    FriendSearchTopBar(first as () -> Unit)
                    FriendSearchInput(state.query, fourth as (String) -> Unit, second as () -> Unit)
                    Spacer(Modifier.size(14.dp))
                    FriendSearchResults(state, fifth as Function1<*, *>, Modifier.weight(1f))
                }
            }
            1 -> {
                // Loading takes priority over error: while isLoading is true the spinner shows
                // even if error is set, and the QR content is drawn only when neither applies.
                val state = second as GroupQrState
                Column(Modifier.fillMaxSize()) {
                    AppTopBar(title = "树洞二维码", onBack = first as () -> Unit)
                    if (state.isLoading) {
                        Box(Modifier.fillMaxWidth().padding(top = 60.dp), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = AppColors.accent)
                        }
                    } else if (!state.error.isNullOrBlank()) {
                        Box(Modifier.fillMaxWidth().padding(top = 60.dp), contentAlignment = Alignment.Center) {
                            Text(state.error, color = AppColors.error, fontSize = 14.sp)
                        }
                    } else {
                        // Context, launcher and bitmap are cast only in this branch, so a null
                        // Bitmap reaches GroupQrContent unchanged once loading has finished
                        // without error.
                        val context = fourth as Context
                        val launcher = fifth
                        // The save action below is remembered with context, launcher and bitmap as
                        // keys. It is rebuilt when any of them changes, for example when a new
                        // bitmap arrives after a reload, and it is reused across other
                        // recompositions.
                        val bitmap = third as Bitmap?
                        val onSave = remember(context, launcher, bitmap) { SaveQrAction(context, launcher, bitmap, 6) }
                        GroupQrContent(state, bitmap, onSave)
                    }
                }
            }
            // Mirrors the friend search layout, using the group version of each part and the same
            // slot meanings, including the weighted results list.
            2 -> {
                val state = third as GroupSearchState
                Column(Modifier.fillMaxSize()) {
                    GroupSearchHeader()
                    GroupSearchTopBar(first as () -> Unit)
                    GroupSearchInput(state.query, fourth as (String) -> Unit, second as () -> Unit)
                    Spacer(Modifier.size(14.dp))
                    GroupSearchResults(state, fifth as Function1<*, *>, Modifier.weight(1f))
                }
            }
            // First is the visibility state, and second and fourth are the hour and minute states.
            // Third and fifth are never cast here; they are only handed to the confirm action.
            3 -> {
                val showState = first as MutableState<*>
                val hourState = second as MutableState<*>
                val minuteState = fourth as MutableState<*>
                Column(Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // Three boxes of equal weight split the row into thirds, so the title
                        // stays centred whatever the widths of the cancel and confirm labels.
                        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                            // The cancel action is remembered without keys, so it keeps the
                            // showState captured on the first composition at this position, even
                            // if a later instance carries a different state.
                            Text(
                                "取消",
                                Modifier.clickable(onClick = remember { StateActionLambda(showState, 9) }),
                                color = Color(0xFF9AB1BA),
                                fontSize = 14.sp,
                            )
                        }
                        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            Text(
                                "下班时间",
                                color = AppColors.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                letterSpacing = 1.sp,
                            )
                        }
                        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                            // A corner radius of 999dp is larger than half the box height, and
                            // Compose clamps corner size to half the smaller side, so the
                            // background draws as a pill. Because clickable comes before padding,
                            // the padded area is part of the touch target.
                            Box(
                                Modifier.background(Color(0xFF4A8DB7), RoundedCornerShape(999.dp))
                                    .clickable(
                                        onClick = remember {
                                            // The confirm action receives both time states, the
                                            // two slots this branch never reads, and the show
                                            // state. Like cancel, it is remembered without keys.
                                            TimeConfirmAction(hourState, third, minuteState, fifth, showState, 1)
                                        },
                                    )
                                    .padding(horizontal = 14.dp, vertical = 5.dp),
                            ) {
                                Text("确认", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                            }
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                    // A 1dp rule that fades to transparent at both ends. Its two middle stops are
                    // equal, so the centre section keeps a constant tint.
                    Box(
                        Modifier.fillMaxWidth().height(1.dp).background(
                            Brush.horizontalGradient(
                                listOf(Color.Transparent, Color(0x224A8DB7), Color(0x224A8DB7), Color.Transparent),
                            ),
                        ),
                    )
                    Spacer(Modifier.height(6.dp))
                    // Layers are drawn in declaration order inside this 150dp box: the band, the
                    // two edge lines, the pickers, and then the fade overlay on top. The overlay's
                    // six evenly spaced stops make it fully transparent only between 40% and 60%
                    // of the height, which is 60dp to 90dp.
                    Box(Modifier.fillMaxWidth().height(150.dp), contentAlignment = Alignment.Center) {
                        // Highlight band behind the selected row
                        Box(
                            Modifier.fillMaxWidth(0.92f).height(42.dp).background(
                                Brush.verticalGradient(listOf(Color(0xF0FFFFFF), Color(0xE6ECF6FC), Color(0xEBFFFFFF))),
                                RoundedCornerShape(12.dp),
                            ),
                        )
                        // The band is 42dp tall and centred, so offsets of -21dp and 21dp put
                        // these 2dp lines on its top and bottom edges. At 0.86 of the width, they
                        // stop short of the band, which is 0.92 wide.
                        Box(
                            Modifier.fillMaxWidth(0.86f).height(2.dp).offset(y = (-21).dp)
                                .background(Color(0xB272787D), RoundedCornerShape(2.dp)),
                        )
                        // Lower edge line. It must keep the same offset magnitude as the upper one
                        // to stay on the band's edge.
                        Box(
                            Modifier.fillMaxWidth(0.86f).height(2.dp).offset(y = 21.dp)
                                .background(Color(0xB272787D), RoundedCornerShape(2.dp)),
                        )
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The factory and update objects are remembered separately around the
                            // same hourState. AndroidView calls factory once to create the view,
                            // and calls update after creation and again whenever state read inside
                            // it changes.
                            AndroidView(
                                factory = remember { TimePickerViewLambda(hourState, 6) },
                                modifier = Modifier.width(92.dp),
                                update = remember { TimePickerViewLambda(hourState, 7) },
                            )
                            Text(":", color = Color(0x994A8DB7), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                            // The minute column repeats the hour setup with minuteState. Both
                            // columns are 92dp wide, so the colon sits centred between them.
                            AndroidView(
                                factory = remember { TimePickerViewLambda(minuteState, 8) },
                                modifier = Modifier.width(92.dp),
                                update = remember { TimePickerViewLambda(minuteState, 9) },
                            )
                        }
                        // Fades the picker rows towards the top and bottom edges
                        Box(
                            Modifier.fillMaxWidth(0.92f).height(150.dp).background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color(0xFFFAFCFE),
                                        Color(0xE6FAFCFE),
                                        Color(0x00FAFCFE),
                                        Color(0x00FAFCFE),
                                        Color(0xE6FAFCFE),
                                        Color(0xFFFAFCFE),
                                    ),
                                ),
                            ),
                        )
                    }
                    // Centred on its own through the Column scope, since this Column places its
                    // children at the start by default.
                    Text(
                        "24 小时制 · 滑动选择",
                        Modifier.align(Alignment.CenterHorizontally),
                        color = Color(0xFFA2BCC6),
                        fontSize = 11.sp,
                    )
                }
            }
            // First is the launcher handed to LaunchPickerAction, second the nickname state, third
            // the state holding the picked avatar Uri, and fourth and fifth the signature and
            // gender states.
            4 -> {
                val launcher = first
                val nicknameState = second as MutableState<String>
                Column(
                    Modifier.padding(horizontal = 20.dp, vertical = 22.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The 100dp tap area is larger than the 92dp avatar, so the camera badge
                    // aligned to its bottom end overlaps the avatar's corner and still falls
                    // inside the clickable box. The picker action is rebuilt only when the
                    // launcher changes.
                    Box(
                        Modifier.size(100.dp).clickable(onClick = remember(launcher) { LaunchPickerAction(launcher, 5) }),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Reading value here subscribes this scope to the Uri state, so a new pick
                        // recomposes the avatar. A null Uri passes null to UserAvatar, which still
                        // receives the current nickname.
                        val avatarUri = (third as MutableState<Uri?>).value
                        UserAvatar(nicknameState.value, avatarUri?.toString(), size = 92.dp)
                        Box(
                            Modifier.align(Alignment.BottomEnd).size(32.dp)
                                .border(2.dp, Color.White, CircleShape)
                                .clip(CircleShape)
                                .background(AppColors.accent),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The null content description marks the icon as decorative for
                            // accessibility services; the surrounding box carries the click.
                            Icon(
                                painterResource(R.drawable.ic_grove_camera_filled),
                                null,
                                Modifier.size(16.dp),
                                Color.White,
                            )
                        }
                    }
                    Spacer(Modifier.height(24.dp))
                    // Each field body is wrapped with rememberComposableLambda and cast to a plain
                    // composable, so LabeledField can take it as a slot. TextFieldLambda kinds 17,
                    // 18 and 19 are paired with the nickname, signature and gender states.
                    LabeledField(
                        "昵称",
                        rememberComposableLambda(-1719468677, true, TextFieldLambda(nicknameState, 17)) as @Composable () -> Unit,
                    )
                    Spacer(Modifier.height(16.dp))
                    LabeledField(
                        "个性签名",
                        rememberComposableLambda(-1648460622, true, TextFieldLambda(fourth as MutableState<*>, 18)) as @Composable () -> Unit,
                    )
                    Spacer(Modifier.height(16.dp))
                    LabeledField(
                        "性别",
                        rememberComposableLambda(1735626931, true, TextFieldLambda(fifth as MutableState<*>, 19)) as @Composable () -> Unit,
                    )
                }
            }
            // The profile comes from second and the avatar click from first. The three field
            // callbacks are read from fourth, fifth and third, in the order the rows appear on
            // screen.
            5 -> {
                val profile = second as PersonalProfileState
                Column(Modifier.padding(vertical = 4.dp)) {
                    SettingRow(
                        "头像",
                        false,
                        rememberComposableLambda(449870870, true, AvatarRowLambda(14, first as () -> Unit, profile)) as @Composable () -> Unit,
                    )
                    RowDivider()
                    InfoRow("用户名", profile.username)
                    // Username is always listed. The company and phone rows appear only when
                    // non-blank, and each adds its own divider first, so a hidden row never leaves
                    // two dividers next to each other.
                    if (!profile.company.isBlank()) {
                        RowDivider()
                        InfoRow("所属企业", profile.company)
                    }
                    if (!profile.phone.isBlank()) {
                        RowDivider()
                        InfoRow("手机", profile.phone)
                    }
                    RowDivider()
                    // ProfileFieldRowLambda takes index 0, 1 and 2 for nickname, gender and
                    // signature, each with the matching callback slot. Only the last row,
                    // signature, passes true to SettingRow.
                    SettingRow(
                        "昵称",
                        false,
                        rememberComposableLambda(1556318349, true, ProfileFieldRowLambda(profile, fourth as Function1<*, *>, 0)) as @Composable () -> Unit,
                    )
                    RowDivider()
                    SettingRow(
                        "性别",
                        false,
                        rememberComposableLambda(719523406, true, ProfileFieldRowLambda(profile, fifth as Function1<*, *>, 1)) as @Composable () -> Unit,
                    )
                    RowDivider()
                    SettingRow(
                        "个性签名",
                        true,
                        rememberComposableLambda(-117271537, true, ProfileFieldRowLambda(profile, third as Function1<*, *>, 2)) as @Composable () -> Unit,
                    )
                }
            }
            // The whole report scrolls as one column. Because padding comes after verticalScroll,
            // it is applied inside the scrolling content rather than around the viewport.
            6 -> {
                val state = third as ReportDetailState
                Column(
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("举报详情", color = AppColors.textPrimary, style = MaterialTheme.typography.titleLarge)
                        // Close uses second and the retry button below uses first, matching the
                        // order set by the report constructor.
                        TextButton(onClick = second as () -> Unit, content = ReportDetailSlots.closeContent)
                    }
                    // Checks run in order: loading, then a non-blank error, then a missing
                    // complaint. For example, isLoading true with an error set shows only the
                    // loading text.
                    if (state.isLoading) {
                        Text("加载中...", Modifier.padding(top = 12.dp), color = AppColors.textHint)
                    } else if (!state.error.isNullOrBlank()) {
                        Text(state.error, Modifier.padding(top = 12.dp), color = AppColors.error)
                        // The retry button appears only together with an error message, never
                        // while loading or with an empty result.
                        TextButton(onClick = first as () -> Unit, content = ReportDetailSlots.retryContent)
                    } else {
                        // Copying complaint into a local lets the null check smart-cast it for the
                        // three section cards below.
                        val complaint: ComplaintDto? = state.complaint
                        if (complaint == null) {
                            Text("暂无详情", Modifier.padding(top = 12.dp), color = AppColors.textHint)
                        } else {
                            // The progress card and the target and type card share
                            // ComplaintInfoLambda, with index 0 and 1. The content card in between
                            // also receives the two MutableStates from fourth and fifth.
                            SectionCard(
                                "进度",
                                rememberComposableLambda(1529562156, true, ComplaintInfoLambda(complaint, 0)) as @Composable () -> Unit,
                            )
                            SectionCard(
                                "举报内容",
                                rememberComposableLambda(
                                    -1528332331,
                                    true,
                                    ComplaintContentLambda(complaint, fourth as MutableState<*>, fifth as MutableState<*>, 8),
                                ) as @Composable () -> Unit,
                            )
                            SectionCard(
                                "对象与类型",
                                rememberComposableLambda(893421428, true, ComplaintInfoLambda(complaint, 1)) as @Composable () -> Unit,
                            )
                        }
                    }
                }
            }
            else -> {
                // Reached for kind 7 and for any kind outside 0 to 6, since this is the else
                // branch of the when. Third must then hold a SysNoticeDetailState.
                val notice = third as SysNoticeDetailState
                Column(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 10.dp)) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The title row is drawn in every state, including loading and error,
                        // using whatever title the state currently holds.
                        Text(notice.title, color = AppColors.textPrimary, style = MaterialTheme.typography.titleLarge)
                        TextButton(onClick = second as () -> Unit, content = NoticeDetailSlots.closeContent)
                    }
                    // States are checked in order: loading, then error, then a link notice, and
                    // finally the text body as the fallback.
                    if (notice.isLoading) {
                        Column(
                            Modifier.fillMaxWidth().padding(top = 36.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text("⏳", fontSize = 34.sp)
                            Text("加载中...", color = AppColors.textSecondary, fontSize = 13.sp)
                        }
                    } else if (!notice.error.isNullOrBlank()) {
                        Column(
                            Modifier.fillMaxWidth().padding(top = 36.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text("🥲", fontSize = 34.sp)
                            Text("通知加载失败，请稍后再试", color = AppColors.textSecondary, fontSize = 13.sp)
                            // Fifth is cast to a function only in this error state. The click
                            // wrapper is remembered with the retry function as its key, so it is
                            // rebuilt only when that function changes.
                            val onRetry = fifth as () -> Unit
                            Surface(
                                modifier = Modifier.clickable(onClick = remember(onRetry) { RetryClickLambda(onRetry, 7) }),
                                shape = RoundedCornerShape(999.dp),
                                color = AppColors.accent.copy(alpha = 0.12f),
                                content = NoticeDetailSlots.retryContent,
                            )
                        }
                    } else if (notice.contentType == 1 && !notice.linkUrl.isBlank()) {
                        // A notice with contentType 1 and a non-blank URL is handled as a side
                        // effect: no body is drawn, only a short placeholder line while the
                        // open-link action runs.
                        val onLinkHandled = first as () -> Unit
                        val onOpenLink = fourth as Function2<*, *, *>
                        // The action object is rebuilt when the notice or either callback changes,
                        // which also changes one of the effect's keys.
                        val openLink = remember(notice, onLinkHandled, onOpenLink) {
                            OpenNoticeLinkEffect(notice, onLinkHandled, onOpenLink, null)
                        }
                        // LaunchedEffect cancels its running coroutine and starts again whenever
                        // the URL, title, openExternal flag or action object changes.
                        // Recompositions with equal keys do not relaunch it.
                        LaunchedEffect(notice.linkUrl, notice.title, notice.openExternal, openLink)
                        Text(
                            "正在打开详情链接...",
                            Modifier.padding(top = 18.dp),
                            color = AppColors.textHint,
                            fontSize = 12.sp,
                        )
                    } else {
                        // The text body takes the remaining height through weight 1f inside the
                        // full-size column. Because padding comes after weight, the 10dp top gap
                        // is taken from the card's own share.
                        Surface(
                            modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 10.dp),
                            shape = RoundedCornerShape(16.dp),
                            color = Color.White.copy(alpha = 0.95f),
                            border = BorderStroke(1.dp, AppColors.cardBorder.copy(alpha = 0.35f)),
                            content = rememberComposableLambda(-1699989223, true, NoticeBodyLambda(notice, 8)) as @Composable () -> Unit,
                        )
                    }
                }
            }
        }
    }

    /**
     * Content is built once per instance from val fields, so kind and the slots stay fixed for the
     * object's lifetime, and changed is passed through unaltered.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda compiles to a (Composer, Int) function, so the body runs on the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
