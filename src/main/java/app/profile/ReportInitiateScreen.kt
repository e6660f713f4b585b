/*
 * Renders the screen for filing a report against a target, and the confirmation shown after it is
 * sent. ReportInitiateRoute gets a ComplaintImageViewModel from Hilt and collects its state flow
 * into ReportInitiateUiState. It wires each user action, including the result of the system
 * multi-image picker, to a view-model method. ReportInitiateScreen draws only from that state plus
 * its own preview state: while submitDone is false it shows a top bar and ReportInitiateForm, and
 * otherwise it shows ReportSubmitDone. Tapping a thumbnail in the form stores the image list and
 * index in the preview state, which keeps ComplaintImagesPreviewDialog open until that state is
 * cleared.
 */
package app.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import coil.compose.AsyncImage
import kotlinx.coroutines.delay

/**
 * Fixed reason list that the form shows in this order. Each code is what onSelectReason sends and
 * what selectedReason is compared against, and the codes skip from 6 to 99.
 */
internal val complaintTypes = listOf(
    ReasonItem(1, "骚扰 / 恶意刷屏", "\uD83D\uDE20"),
    ReasonItem(2, "散布谣言 / 虚假信息", "\uD83E\uDD25"),
    ReasonItem(3, "侮辱 / 歧视他人", "\uD83D\uDEAB"),
    ReasonItem(4, "色情 / 低俗内容", "\u26A0\uFE0F"),
    ReasonItem(5, "广告 / 垃圾信息", "\uD83D\uDCE2"),
    ReasonItem(6, "违法 / 危险内容", "\uD83D\uDEA8"),
    ReasonItem(99, "其他", "\uD83D\uDCAC"),
)

/**
 * Full-screen pager on a black background over the given image URIs; tapping any page or
 * dismissing the dialog calls onClose.
 */
@Composable
private fun ComplaintImagesPreviewDialog(images: List<String>, initialPage: Int, onClose: () -> Unit) {
    // coerceIn throws when its maximum is below its minimum, so the upper bound is floored at 0
    // for an empty list. For example, initialPage 5 with 3 images gives page 2, and any page with
    // 0 images gives 0.
    val safeInitial = initialPage.coerceIn(0, (images.size - 1).coerceAtLeast(0))
    // The page-count lambda reads images.size, so the pager follows the list length on
    // recomposition.
    val pagerState = rememberPagerState(initialPage = safeInitial) { images.size }
    // rememberPagerState uses initialPage only when the state is first created. This effect
    // therefore scrolls to the requested page again whenever safeInitial or the list size changes
    // while the dialog stays composed.
    LaunchedEffect(safeInitial, images.size) {
        pagerState.animateScrollToPage(safeInitial)
    }
    // Turning off the platform default width lets the dialog content fill the whole screen instead
    // of a centered, width-limited window.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                AsyncImage(
                    model = images[page],
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clickable(onClick = onClose)
                )
            }
        }
    }
}

/**
 * Scrollable form body with a submit bar pinned to the bottom; it holds no state and reports every
 * action through its callbacks.
 */
@Composable
private fun ReportInitiateForm(
    state: ReportInitiateUiState,
    onSelectReason: (Int) -> Unit,
    onContentChange: (String) -> Unit,
    onPickImage: () -> Unit,
    onRemoveImage: (String) -> Unit,
    onSubmit: () -> Unit,
    onConsume: () -> Unit,
    onImageClick: (List<String>, Int) -> Unit
) {
    // The Box lets the submit Surface overlay the scrolling column. The extra 110.dp of bottom
    // padding lets the last content scroll clear of that bar.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp).padding(bottom = 110.dp)
        ) {
            SectionLabel("举报对象")
            Surface(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                    .border(0.5.dp, Color(0x99FFFFFF), RoundedCornerShape(16.dp)),
                shape = RoundedCornerShape(16.dp),
                color = Color.White.copy(alpha = 0.85f),
                tonalElevation = 0.dp,
                shadowElevation = 0.dp
            ) {
                Text(text = state.targetName, fontSize = 14.sp)
            }

            SectionLabel("举报原因", topPadding = 14f)
            Surface(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                    .border(0.5.dp, Color(0x99FFFFFF), RoundedCornerShape(16.dp)),
                shape = RoundedCornerShape(16.dp),
                color = Color.White.copy(alpha = 0.85f),
                tonalElevation = 0.dp,
                shadowElevation = 0.dp
            ) {
                Column {
                    // selectedReason is nullable, so with null no row is marked. Tapping a row
                    // only reports its code, and the mark moves only after the new state comes
                    // back.
                    complaintTypes.forEach { item ->
                        ReasonRow(reason = item, selected = state.selectedReason == item.code) {
                            onSelectReason(item.code)
                        }
                    }
                }
            }

            SectionLabel("补充说明（未填时将用所选原因作为说明）", topPadding = 14f)
            Surface(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                    .border(0.5.dp, Color(0x99FFFFFF), RoundedCornerShape(16.dp)),
                shape = RoundedCornerShape(16.dp),
                color = Color.White.copy(alpha = 0.85f),
                tonalElevation = 0.dp,
                shadowElevation = 0.dp
            ) {
                OutlinedTextField(
                    value = state.content,
                    onValueChange = onContentChange,
                    shape = RoundedCornerShape(10.dp),
                    minLines = 4,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "上传凭证（选填）",
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                // Adding is allowed while fewer than 9 images are attached and nothing is being
                // submitted. With 8 attached the button is still enabled, and the picker can
                // return several URIs at once.
                TextButton(onClick = onPickImage, enabled = state.imageUris.size < 9 && !state.submitting) {
                    Text("+")
                }
            }
            // A null or blank notice shows nothing.
            state.actionNotice?.takeIf { it.isNotBlank() }?.let { notice ->
                Text(
                    text = notice,
                    modifier = Modifier.padding(start = 2.dp, top = 4.dp),
                    fontSize = 12.sp,
                    color = AppColors.primary
                )
                // Keyed on the notice text: after 2.5 seconds it calls onConsume so the caller can
                // clear the notice. A different text restarts the timer, and if the notice
                // disappears first, the effect leaves composition and is cancelled.
                LaunchedEffect(notice) {
                    delay(2500)
                    onConsume()
                }
            }
            if (state.imageUris.isNotEmpty()) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Lays thumbnails out three per row; for example, 7 URIs give rows of 3, 3 and
                    // 1.
                    state.imageUris.chunked(3).forEach { row ->
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                            row.forEach { uri ->
                                val clickIndex = state.imageUris.indexOf(uri).coerceAtLeast(0)
                                Box {
                                    AsyncImage(
                                        model = uri,
                                        contentDescription = "complaint image",
                                        modifier = Modifier.size(80.dp).clip(RoundedCornerShape(10.dp))
                                            .background(Color.White, RoundedCornerShape(10.dp)).clickable {
                                                onImageClick(state.imageUris, clickIndex)
                                            }
                                    )
                                    // Small round remove badge over the thumbnail's top-end
                                    // corner; it reports the URI itself, not its position.
                                    Box(
                                        modifier = Modifier.align(Alignment.TopEnd).size(20.dp)
                                            .clip(RoundedCornerShape(999.dp))
                                            .background(Color.Black.copy(alpha = 0.55f))
                                            .clickable { onRemoveImage(uri) },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = "×",
                                            color = Color.White,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                    }
                                }
                            }
                            // Pads a short last row with fixed-size spacers so its thumbnails line
                            // up with the full rows above; a 1-image row gets 2 spacers.
                            repeat(3 - row.size) { Spacer(modifier = Modifier.size(80.dp)) }
                        }
                    }
                }
            }

            Text(
                text = "感谢你维护树洞的安全与温暖 \uD83C\uDF3F 我们会在 24 小时内处理你的举报。",
                modifier = Modifier.fillMaxWidth().padding(start = 4.dp, top = 16.dp, end = 4.dp),
                color = AppColors.textHint,
                fontSize = 11.sp,
                lineHeight = 18.sp,
                textAlign = TextAlign.Center
            )
            // The error appears below the hint only when it is non-blank.
            state.error?.takeIf { it.isNotBlank() }?.let { error ->
                Text(text = error, modifier = Modifier.padding(top = 6.dp), fontSize = 12.sp, color = AppColors.error)
            }
        }

        // Pinned bottom bar painted in the screen background color, so scrolled content does not
        // show through behind the button.
        Surface(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            color = AppColors.background,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            // Disabled while submitting, which blocks further taps until the submitting flag
            // clears.
            Button(
                onClick = onSubmit,
                enabled = !state.submitting,
                shape = RoundedCornerShape(22.dp),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                Text("提交")
            }
        }
    }
}

/**
 * One selectable reason row made of the emoji, the label and a radio-style mark; the whole row is
 * the click target.
 */
@Composable
internal fun ReasonRow(reason: ReasonItem, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = reason.emoji,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.width(28.dp)
        )
        Text(
            text = reason.label,
            fontSize = 14.sp,
            color = AppColors.textPrimary,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.weight(1f)
        )
        // Radio-style indicator: outlined circle, filled with a white dot when selected
        Box(
            modifier = Modifier.size(20.dp)
                .border(1.5.dp, if (selected) AppColors.primary else AppColors.outline, CircleShape)
                .background(if (selected) AppColors.primary else Color.Transparent, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            if (selected) {
                Box(modifier = Modifier.size(8.dp).background(Color.White, CircleShape))
            }
        }
    }
}

/**
 * Connects the Hilt view model to the stateless screen: it collects state, owns the image-picker
 * launcher and maps every callback to a view-model method.
 */
@Composable
fun ReportInitiateRoute(
    targetType: Int,
    targetId: Long,
    targetName: String?,
    onBack: () -> Unit,
    onOpenHistory: () -> Unit,
    viewModel: ComplaintImageViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    // GetMultipleContents returns a list of content URIs, which can be empty when the user backs
    // out; the list is passed to addImages unchanged.
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        viewModel.addImages(uris)
    }
    // Calls ensureTargetAccess on first composition and again whenever any of the three target
    // arguments changes, not on every recomposition.
    LaunchedEffect(targetType, targetId, targetName) {
        viewModel.ensureTargetAccess(targetType = targetType, targetId = targetId, targetName = targetName)
    }
    ReportInitiateScreen(
        state = state,
        onBack = onBack,
        onOpenHistory = onOpenHistory,
        onSelectReason = viewModel::selectReason,
        onContentChange = viewModel::updateContent,
        onPickImage = { imagePicker.launch("image/*") },
        onRemoveImage = viewModel::removeImage,
        onSubmit = viewModel::submit,
        onConsumeNotice = viewModel::consumeActionNotice
    )
}

/**
 * Stateless apart from the image preview; it chooses between the form and the done view by
 * submitDone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportInitiateScreen(
    state: ReportInitiateUiState,
    onBack: () -> Unit,
    onOpenHistory: () -> Unit,
    onSelectReason: (Int) -> Unit,
    onContentChange: (String) -> Unit,
    onPickImage: () -> Unit,
    onRemoveImage: (String) -> Unit,
    onSubmit: () -> Unit,
    onConsumeNotice: () -> Unit
) {
    // An empty previewImages means no preview is open; a non-empty list both opens the dialog and
    // supplies its pages.
    val previewImages = remember { mutableStateOf(listOf<String>()) }
    val previewPage = remember { mutableStateOf(0) }
    // Clearing the list closes the dialog, and the page is reset to 0 with it.
    fun closePreview() {
        previewImages.value = emptyList()
        previewPage.value = 0
    }
    // After a submit completes, the background turns white and the top bar is dropped so the done
    // view fills the screen. During a submit, back is disabled while history stays available.
    Surface(modifier = Modifier.fillMaxSize(), color = if (state.submitDone) Color.White else AppColors.background) {
        Scaffold(
            containerColor = if (state.submitDone) Color.White else AppColors.background,
            topBar = {
                if (!state.submitDone) {
                    TopAppBar(
                        title = { Text(text = "举报") },
                        navigationIcon = {
                            TextButton(onClick = onBack, enabled = !state.submitting) { Text("返回") }
                        },
                        actions = {
                            TextButton(onClick = onOpenHistory) { Text("记录") }
                        }
                    )
                }
            }
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                if (state.submitDone) {
                    ReportSubmitDone(onBack, onOpenHistory)
                } else {
                    // The thumbnail callback is the only place preview state is set; the form
                    // itself never opens the dialog.
                    ReportInitiateForm(state, onSelectReason, onContentChange, onPickImage, onRemoveImage, onSubmit, onConsumeNotice, onImageClick = { images, index ->
                        previewImages.value = images
                        previewPage.value = index
                    })
                }
            }
        }
    }
    // The dialog is composed outside the Surface, so it appears over either screen state whenever
    // previewImages is non-empty.
    if (previewImages.value.isNotEmpty()) {
        ComplaintImagesPreviewDialog(
            images = previewImages.value,
            initialPage = previewPage.value,
            onClose = { closePreview() }
        )
    }
}
/**
 * Confirmation view with a success badge, two messages, a link to the history and a back button.
 */
@Composable
private fun ReportSubmitDone(onBack: () -> Unit, onOpenHistory: () -> Unit) {
    Column(modifier = Modifier.fillMaxSize().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.size(40.dp))
        Box(
            modifier = Modifier.size(120.dp).clip(CircleShape).background(AppColors.successBackground),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = "success",
                modifier = Modifier.size(64.dp),
                tint = Color.White
            )
        }
        Spacer(modifier = Modifier.size(24.dp))
        Text(text = "感谢您的反馈，我们将尽快处理", color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 24.dp))
        Spacer(modifier = Modifier.size(12.dp))
        Text(text = "我们将在3个工作日内审核并反馈结果，感谢你监督与反馈", color = AppColors.textHint, fontSize = 14.sp, textAlign = TextAlign.Center, modifier = Modifier.padding(horizontal = 32.dp))
        Spacer(modifier = Modifier.size(28.dp))
        Surface(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onOpenHistory),
            color = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            Text("查看记录")
        }
        // The weighted spacer takes all leftover height, pushing the back button to the bottom of
        // the column.
        Spacer(modifier = Modifier.weight(1f))
        Button(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 24.dp).padding(bottom = 16.dp),
            shape = RoundedCornerShape(48.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = Color.White)
        ) {
            Text("返回")
        }
    }
}

/**
 * topPadding is a plain Float converted to dp, so 14f gives 14.dp above the label.
 */
@Composable
internal fun SectionLabel(text: String, topPadding: Float = 0f) {
    Text(
        text = text,
        fontSize = 12.sp,
        color = AppColors.textSecondary,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(start = 4.dp, top = topPadding.dp)
    )
}
