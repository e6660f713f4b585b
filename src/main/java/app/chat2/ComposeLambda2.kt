/*
 * Renders one of several small composable bodies, picked by the integer kind, for a group
 * member-limit menu, a report history card, post image thumbnails, or chat setting rows. Each
 * branch casts the three untyped captured values to the types it expects. A caller must pass the
 * captured values in the order that branch reads them, and pass a receiver whose type matches it.
 * A wrong kind, wrong value order or wrong receiver fails at runtime with a ClassCastException,
 * not at compile time.
 */
package app.chat2

import app.profile.GroupCreateUiState
import app.profile.PostCreateImageItem
import app.profile.ProfileReportHistoryUiState
import app.profile.SquarePostCreateUiState
import app.profile.UserDetailUiState
import app.ui.component.ContentCollector
import app.ui.settings.SettingRow
import app.ui.settings.SettingSwitch
import app.theme.AppColors
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * Only kinds 0 to 4 have their own branch. Every other value, including negatives, falls into the
 * else branch and renders the remark and recommend rows.
 */
internal class ComposeLambda2(
    private val captured: Any?,
    private val secondCaptured: Any?,
    private val thirdCaptured: Any?,
    private val kind: Int,
) {

    /**
     * Only kind 0, kind 4 and the else branch read receiver. The other branches ignore it, so any
     * value, including null, works for them.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                // The scope is needed because fillParentMaxSize is only available inside
                // LazyItemScope, so this branch works only when it is invoked from a lazy list
                // item.
                val scope = receiver as LazyItemScope
                scope.run {
                    Box(
                        modifier = Modifier.fillParentMaxSize(),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        // The action callback is cast as nullable, so a null thirdCaptured is
                        // accepted here rather than failing the cast.
                        EmptyMailboxHint(
                            subTitle = captured as String,
                            hint = secondCaptured as String,
                            onActionClick = thirdCaptured as (() -> Unit)?,
                        )
                    }
                }
            }
            1 -> {
                val state = captured as GroupCreateUiState
                val onMemberLimitChange = secondCaptured as (Int) -> Unit
                val expanded = thirdCaptured as MutableState<Boolean>
                // Emits one menu item per option. An empty option list gives an open menu with no
                // entries.
                state.memberLimitOptions.forEach { option ->
                    DropdownMenuItem(
                        text = { Text("$option 人") },
                        onClick = remember(onMemberLimitChange, option) {
                            {
                                // The menu is collapsed before the new limit is reported, so it
                                // closes even if the callback changes state that recomposes this
                                // menu.
                                expanded.value = false
                                onMemberLimitChange(option)
                            }
                        },
                    )
                }
            }
            2 -> {
                // The star projection leaves the element type unchecked here, so a list of the
                // wrong element type passes this cast and only matters where the elements are
                // read.
                val reportHistory = captured as List<*>
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp),
                    color = Color.White.copy(alpha = 0.85f),
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp,
                ) {
                    // onReport is cast as nullable, so a report history card can be shown without
                    // a report action.
                    ReportHistoryList(
                        histories = reportHistory,
                        uiState = secondCaptured as ProfileReportHistoryUiState,
                        onReport = thirdCaptured as ((Long) -> Unit)?,
                    )
                }
            }
            3 -> {
                val state = captured as SquarePostCreateUiState
                val onRemoveImage = secondCaptured as (PostCreateImageItem) -> Unit
                val onAddImage = thirdCaptured as () -> Unit
                // Each image becomes a 100 dp thumbnail with rounded corners, cropped to fill the
                // box, with a remove button layered in its top end corner.
                state.images.forEach { image ->
                    Box(modifier = Modifier.size(100.dp).clip(RoundedCornerShape(12.dp))) {
                        AsyncImage(
                            model = image.uri,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        // While an image is uploading, a translucent dark layer with a label is
                        // drawn over its thumbnail. The remove button is declared after it, so it
                        // stays on top and can still be clicked.
                        if (image.isUploading) {
                            Box(
                                modifier = Modifier.fillMaxSize().background(Color(0x59000000)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text("上传中…", color = Color.White, fontSize = 11.sp)
                            }
                        }
                        // Remove button in the top end corner of the thumbnail
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(4.dp)
                                .size(22.dp)
                                .clip(CircleShape)
                                .background(Color(0x80000000))
                                .clickable(onClick = remember(onRemoveImage, image) { { onRemoveImage(image) } }),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text("×", color = Color.White, fontSize = 14.sp)
                        }
                    }
                }
                // The add tile appears only while there are fewer than four images. For example,
                // with 3 images the tile is shown, and with 4 it is hidden, so this screen offers
                // at most four picks.
                if (state.images.size < 4) {
                    Box(
                        modifier = Modifier
                            .size(100.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xB3FFFFFF))
                            .border(1.dp, Color(0x404A8DB7), RoundedCornerShape(12.dp))
                            .clickable(onClick = remember(onAddImage) { { onAddImage() } }),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("＋", color = AppColors.Accent, fontSize = 28.sp)
                    }
                }
            }
            4 -> {
                // The receiver must be a ContentCollector, and it is handed to each SettingSwitch
                // as its first argument.
                val scope = receiver as ContentCollector
                val userDetail = captured as UserDetailUiState
                // Each switch is disabled while its pending flag is true, so the user cannot
                // toggle it again while a change is still pending.
                SettingSwitch(scope,
                    title = "消息免打扰",
                    checked = userDetail.isDnd,
                    onCheckedChange = secondCaptured as ((Boolean) -> Unit)?,
                    enabled = !userDetail.pendingDnd
                )
                SettingSwitch(
                    scope,
                    title = "置顶聊天",
                    checked = userDetail.isTop,
                    onCheckedChange = thirdCaptured as ((Boolean) -> Unit)?,
                    enabled = !userDetail.pendingTop
                )
            }
            else -> {
                // In this branch secondCaptured is the recommend action and thirdCaptured is the
                // remark action, the reverse of the order the rows are shown in.
                val scope = receiver as ContentCollector
                val userDetail = captured as UserDetailUiState
                // A null remark nickname is shown as an empty value instead of the text "null".
                SettingRow(
                    scope,
                    title = "设置备注",
                    value = userDetail.remarkNickName ?: "",
                    onClick = thirdCaptured as (() -> Unit)?
                )

                SettingRow(
                    scope,
                    title = "推荐该联系人",
                    onClick = secondCaptured as (() -> Unit)?
                )
            }
        }
    }
}
