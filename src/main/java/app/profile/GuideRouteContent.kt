/*
 * Renders two AI assistant pages, an interview question coach and a meeting summarizer, from one
 * composable that picks its layout by route id and switches between an input form and a result
 * card. The form shows while the view model's output is blank. Its start button hands the trimmed
 * input to the view model's generate, and once output arrives the card replaces the form. The
 * route creates the view model, input text, copied flag and coroutine scope and passes them down,
 * so the copy, reset and start helpers change the same state the composable reads. Leaving the
 * route resets the view model.
 */
package app.profile

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors

/**
 * Route id 0 draws the interview layout and returns early; any other id falls through to the
 * meeting layout. Both layouts have the same shape: a top bar, a weighted scroll area holding
 * either the form or the result, then a start button and an error line below it. Inputs come in as
 * state holders rather than plain values so the click lambdas can write them and trigger
 * recomposition.
 */
@Composable
private fun GuideRouteContent(
    routeId: Int,
    title: String,
    onBack: () -> Unit,
    selectedState: MutableState<String?>,
    actions: AiAssistantViewModel,
    inputText: MutableState<String>,
    context: android.content.Context,
    uiState: State<AiToolUiState>,
    scope: kotlinx.coroutines.CoroutineScope
) {
    // Delegated read, so every change to the collected view model state recomposes this function.
    val ui by uiState
    // This drives the form/result switch, not a spinner: an empty or whitespace-only output means
    // no result yet, so the form stays up even while ui.loading is true.
    val isLoading = ui.output.isBlank()

    if (routeId == 0) {
        // 面试教练
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProfileTopBar("面试题陪练", onBack = onBack)
            Spacer(modifier = Modifier.height(6.dp))
            // weight(1f) gives the scroll area all the height left after the top bar and the
            // bottom controls, so a long result scrolls while the start button and error line stay
            // in view.
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                if (isLoading) {
                    // 岗位输入
                    Text(text = "知己知彼，", color = AppColors.primary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Text(text = "从容应对。", color = AppColors.primary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Text(text = "告诉我你要面试的岗位或 JD 要点，我来帮你押 5 道高频面试题，并附上答题思路。", modifier = Modifier.padding(top = 4.dp), color = AppColors.secondary, fontSize = 13.sp, lineHeight = 20.sp)
                    Spacer(modifier = Modifier.height(10.dp))
                    // The TextField fills this fixed 228 dp box, so long input scrolls inside the
                    // field instead of growing the page.
                    Box(modifier = Modifier.fillMaxWidth().height(228.dp).background(Color.White.copy(alpha = 0.52f), RoundedCornerShape(26.dp)).border(1.dp, Color(0x18A6C0C5), RoundedCornerShape(26.dp)).padding(10.dp), contentAlignment = Alignment.TopStart) {
                        TextField(
                            value = inputText.value,
                            onValueChange = { inputText.value = it },
                            modifier = Modifier.fillMaxSize(),
                            textStyle = TextStyle(color = AppColors.secondary, fontSize = 14.sp, lineHeight = 22.sp),
                            label = { InterviewInputHint() }
                        )
                    }
                } else {
                    // 面试题输出
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp)
                            .shadow(12.dp, RoundedCornerShape(22.dp))
                            .clip(RoundedCornerShape(22.dp))
                            .background(Color.White, RectangleShape)
                            .border(1.dp, Color(0xCCFFFFFF), RoundedCornerShape(22.dp))
                            .padding(horizontal = 18.dp, vertical = 16.dp)
                    ) {
                        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Box(modifier = Modifier.size(44.dp).background(Color(0xFFFFECE5), CircleShape), contentAlignment = Alignment.Center) { Text(text = "🎯", fontSize = 22.sp) }
                            Column {
                                Text(text = "高频面试题", color = AppColors.primary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                                Text(text = "5 道押题 + 答题思路，面试前过一遍", modifier = Modifier.padding(top = 2.dp), color = AppColors.secondary, fontSize = 12.sp)
                            }
                        }
                        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0x22A6C0C5), RectangleShape))
                        // Trimmed only for display; ui.output itself keeps any surrounding
                        // whitespace.
                        Text(text = ui.output.trim(), modifier = Modifier.padding(top = 14.dp), color = AppColors.secondary, fontSize = 15.sp, lineHeight = 28.sp)
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // Copy and reset use the same helpers as the meeting branch, so both pages
                    // behave alike.
                    Button(onClick = {
                        copyOutput(context, scope, uiState, selectedState)
                    }, modifier = Modifier.fillMaxWidth().height(50.dp)) { CopyResultLabel(selectedState) }
                    // resetState leaves inputText untouched. The form comes back only once
                    // ui.output is blank again, and it still holds the earlier text.
                    Text(text = "✏️ 换个岗位再练一轮", modifier = Modifier.padding(top = 8.dp).clickable { resetState(actions, inputText, selectedState) }, color = AppColors.secondary)
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The button is shown only in form mode. It is enabled only with non-blank input and
            // no request in flight: input of three spaces keeps it disabled, and it can't be
            // pressed again while ui.loading is true.
            if (isLoading) {
                Button(
                    onClick = { startInterview(actions, selectedState, inputText) },
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    enabled = inputText.value.isNotBlank() && !ui.loading,
                    shape = RoundedCornerShape(28.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF2C4147),
                        contentColor = Color.White,
                        disabledContainerColor = Color(0xFFE9EEF2),
                        disabledContentColor = Color(0xFF9CB3BE)
                    )
                ) { Text(text = title) }
            }
            // Copied to a local so the null check smart-casts. The error line shows in both form
            // and result mode.
            val error = ui.error
            if (error != null) {
                Text(text = error, modifier = Modifier.padding(top = 8.dp), color = AppColors.error)
            }
        }
        // The early return keeps the meeting layout below from also being emitted for route 0.
        return
    }

    // 会议速览官
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProfileTopBar("会议速览官", onBack = onBack)
        Spacer(modifier = Modifier.height(6.dp))
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            if (isLoading) {
                // 会议输入
                Text(text = "倾倒繁杂，", color = AppColors.primary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text(text = "提取纯粹。", color = AppColors.primary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text(text = "把那些冗长无序的会议记录或转写扔给我，让我为你梳理出清晰的脉络与待办。", modifier = Modifier.padding(top = 4.dp), color = AppColors.secondary, fontSize = 13.sp, lineHeight = 20.sp)
                Spacer(modifier = Modifier.height(10.dp))
                // A 258 dp box minus 10 dp padding leaves 238 dp inside. The eight ruled lines sit
                // at y = it * 27 + 30, that is 30, 57, … 219 dp, all within that space.
                Box(modifier = Modifier.fillMaxWidth().height(258.dp).background(Color.White.copy(alpha = 0.52f), RoundedCornerShape(26.dp)).border(1.dp, Color(0x18A6C0C5), RoundedCornerShape(26.dp)).padding(10.dp), contentAlignment = Alignment.TopStart) {
                    // 横线稿纸背景
                    repeat(8) { Box(modifier = Modifier.fillMaxWidth().height(1.dp).offset(y = (it * 27 + 30).dp).background(Color(0x18A6C0C5), RectangleShape)) }
                    // The band appears only while a request runs and no output has come back,
                    // because this whole block is inside the form branch.
                    if (ui.loading) {
                        // 处理中时上下扫动的光带
                        val scanTransition = rememberInfiniteTransition(label = "meeting-scan")
                        // Moves linearly from -30 to 240 dp every 2000 ms, then jumps back; at
                        // 1000 ms it is at 105 dp. The 24 dp band starts above the inner area and
                        // ends past its 238 dp height.
                        val scanY by scanTransition.animateFloat(
                            initialValue = -30f,
                            targetValue = 240f,
                            animationSpec = infiniteRepeatable(tween(durationMillis = 2000, easing = LinearEasing), RepeatMode.Restart),
                            label = "scan-line"
                        )
                        // Emitted before the TextField, so the field is drawn on top of the band.
                        Box(modifier = Modifier.fillMaxWidth().offset(y = scanY.dp).height(24.dp).background(Color(0x3387CEFA), RoundedCornerShape(20.dp)))
                    }
                    TextField(
                        value = inputText.value,
                        onValueChange = { inputText.value = it },
                        modifier = Modifier.fillMaxSize(),
                        textStyle = TextStyle(color = AppColors.secondary, fontSize = 14.sp, lineHeight = 22.sp),
                        label = { MeetingInputHint() }
                    )
                }
            } else {
                // 会议输出
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp)
                        .shadow(12.dp, RoundedCornerShape(22.dp))
                        .clip(RoundedCornerShape(22.dp))
                        .background(Color.White, RectangleShape)
                        .border(1.dp, Color(0xCCFFFFFF), RoundedCornerShape(22.dp))
                        .padding(horizontal = 18.dp, vertical = 16.dp)
                ) {
                    Row(modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(modifier = Modifier.size(44.dp).background(Color(0xFFE5F3FF), CircleShape), contentAlignment = Alignment.Center) { Text(text = "📋", fontSize = 22.sp) }
                        Column {
                            Text(text = "核心纪要", color = AppColors.primary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                            Text(text = "已为你滤除水分，保留干货", modifier = Modifier.padding(top = 2.dp), color = AppColors.secondary, fontSize = 12.sp)
                        }
                    }
                    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0x22A6C0C5), RectangleShape))
                    Text(text = ui.output.trim(), modifier = Modifier.padding(top = 14.dp), color = AppColors.secondary, fontSize = 15.sp, lineHeight = 28.sp)
                }
                Spacer(modifier = Modifier.height(10.dp))
                Button(onClick = {
                    copyOutput(context, scope, uiState, selectedState)
                }, modifier = Modifier.fillMaxWidth().height(50.dp)) { CopyResultLabel(selectedState) }
                Text(text = "✏️ 重新提炼新记录", modifier = Modifier.padding(top = 8.dp).clickable { resetState(actions, inputText, selectedState) }, color = AppColors.secondary)
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Same gating as the interview button, but it dispatches the meeting request.
        if (isLoading) {
            Button(
                onClick = { startMeetingSummary(actions, selectedState, inputText) },
                modifier = Modifier.fillMaxWidth().height(50.dp),
                enabled = inputText.value.isNotBlank() && !ui.loading,
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF2C4147),
                    contentColor = Color.White,
                    disabledContainerColor = Color(0xFFE9EEF2),
                    disabledContentColor = Color(0xFF9CB3BE)
                )
            ) { Text(text = title) }
        }
        val error = ui.error
        if (error != null) {
            Text(text = error, modifier = Modifier.padding(top = 8.dp), color = AppColors.error)
        }
    }
}

/** guide/interview-coach: the interview coach page of GuideRouteContent (routeId 0). */
@Composable
fun InterviewCoachRoute(onBack: () -> Unit) {
    // hiltViewModel scopes the view model to the current ViewModelStoreOwner, so its state
    // outlives recomposition of this route.
    val viewModel: AiAssistantViewModel = hiltViewModel()
    // Holds the copied output text or null; CopyResultLabel reads only whether it is null.
    val copied = remember { mutableStateOf<String?>(null) }
    // Kept in the composition, not the view model, so the typed text survives a reset but is
    // dropped when the route leaves composition.
    val input = remember { mutableStateOf("") }
    // Turns the view model's state flow into Compose State. It is passed down as State so the
    // helpers read the latest output when clicked.
    val uiState = viewModel.state.collectAsState()
    // onDispose runs when the route leaves composition or the view model instance changes. It
    // resets the view model so the next visit starts at the form.
    DisposableEffect(viewModel) { onDispose { viewModel.resetState() } }
    // Route id 0 selects the interview layout. The scope is tied to this composition, so a pending
    // copied-flag reset is cancelled when the page closes.
    GuideRouteContent(0, "🎯 开始押题", onBack, copied, viewModel, input, LocalContext.current, uiState, rememberCoroutineScope())
}

/**
 * Used as the TextField label, so Material3 moves it above the text once the field is focused or
 * filled.
 */
@Composable
private fun InterviewInputHint() {
    Text("例如：产品经理，3 年经验，负责 B 端 SaaS", color = AppColors.textHint, fontSize = 13.sp)
}

@Composable
private fun MeetingInputHint() {
    Text("粘贴会议记录或语音转写", color = AppColors.textHint, fontSize = 13.sp)
}

/** The copy button's label: "已复制" for a moment after a copy. */
@Composable
private fun CopyResultLabel(copied: MutableState<String?>) {
    // Any non-null value counts as copied, including an empty string.
    Text(if (copied.value != null) "已复制 ✓" else "复制结果")
}

/** Copies the result to the clipboard and shows "已复制" for 1.5 s. */
private fun copyOutput(context: Context, scope: CoroutineScope, uiState: State<AiToolUiState>, copied: MutableState<String?>) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clipboard gets the trimmed output; "text" is the clip's label, not pasted content.
    clipboard.setPrimaryClip(ClipData.newPlainText("text", uiState.value.output.trim()))
    // Stores the untrimmed output, since only non-null matters to the label.
    copied.value = uiState.value.output
    // Clears the flag 1500 ms later on the composition's scope, switching the label back to
    // "复制结果".
    scope.launch { delay(1500); copied.value = null }
}

/** Back to the input form: the result is cleared, the input kept. */
private fun resetState(actions: AiAssistantViewModel, inputText: MutableState<String>, copied: MutableState<String?>) {
    // Delegates to the view model and leaves inputText as is, so the form reopens with the
    // previous text.
    actions.resetState()
    // Without this, a fresh result could open with the "已复制 ✓" label still showing.
    copied.value = null
}

private fun startInterview(actions: AiAssistantViewModel, copied: MutableState<String?>, inputText: MutableState<String>) {
    // Cleared before the request, so the next result card starts with the plain copy label.
    copied.value = null
    // Passes the trimmed input, together with the view model itself, in an InterviewCoachCall to
    // generate.
    actions.generate(InterviewCoachCall(actions, inputText.value.trim()))
}

private fun startMeetingSummary(actions: AiAssistantViewModel, copied: MutableState<String?>, inputText: MutableState<String>) {
    copied.value = null
    // Same flow as startInterview, but the trimmed input goes into a MeetingSummaryRequest.
    actions.generate(MeetingSummaryRequest(actions, inputText.value.trim()))
}
