/*
 * Builds the teen-mode settings screen: a main page with an on/off switch and daily time limits,
 * plus three PIN pages drawn by one shared layout. ProfileYoungTreeRoute reads the view model's UI
 * state, picks a page from mainStep and sends user actions back to the view model, which owns the
 * state. Turning the mode off while it is on first passes through a local confirmation dialog.
 * PinInputRow pairs a nearly invisible text field with four drawn cells, so typed digits reach the
 * field while the cells show how many have been entered.
 */
package app.profile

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
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.component.AppTopBar
import app.ui.component.ConfirmDialog
import app.ui.component.SectionCard
import app.theme.Accent
import app.theme.TextPrimary
import app.theme.TextSecondary
import app.theme.TextTertiary

/**
 * Each pair is minutes to display label; only the minutes reach the view model, so tapping "1.5
 * 小时" calls onDurationSelected(90).
 */
val durationOptions = listOf(30 to "30 分钟", 60 to "1 小时", 90 to "1.5 小时", 120 to "2 小时")

@Composable
fun ProfileYoungTreeRoute(
    onBack: () -> Unit,
    viewModel: TeenModeViewModel = hiltViewModel()
) {
    // The State object is kept apart from the delegated value below so it can be handed to
    // ErrorClearJob, which then reads the state itself rather than a snapshot taken at this
    // recomposition.
    val currentState = viewModel.uiState.collectAsState()
    val state by currentState
    var showDisabledDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, this runs once each time the route enters composition.
    LaunchedEffect(Unit) { viewModel.onPinRetry() }
    // Keyed on the toast text, this restarts whenever the toast changes, including to null; a
    // change cancels the previous run before the new one starts.
    LaunchedEffect(state.toast) {
        viewModel.onPinRetry()
        ErrorClearJob(viewModel, currentState)()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF0F7FB))
    ) {
        // Steps 1 to 4 map to the main page and the set, confirm and verify PIN pages; any other
        // value draws no page, leaving only the background and any toast.
        when (state.mainStep) {
            1 -> YoungTreeMainStep(
                state = state,
                onBack = onBack,
                onToggle = { enabled ->
                    if (!enabled && state.modeEnabled) {
                        showDisabledDialog = true
                    } else {
                        viewModel.onToggleTeenMode(enabled)
                    }
                },
                onDurationSelected = viewModel::applyDailyLimit
            )
            // Every PIN page passes its own step number with each text change, so one view-model
            // method receives the input of all three pages; the back action on each of them calls
            // onPinRetry.
            2 -> YoungTreePinStep(
                title = "设置独立密码",
                subtitle = "使用独立密码管理青少年模式",
                actionLabel = "返回",
                pin = state.pinInput,
                onPinChange = { viewModel.onPinSubmitted(2, it) },
                onBack = viewModel::onPinRetry
            )
            3 -> YoungTreePinStep(
                title = "确认独立密码",
                subtitle = "请再次输入相同密码",
                actionLabel = "上一步",
                pin = state.pinInput,
                onPinChange = { viewModel.onPinSubmitted(3, it) },
                onBack = viewModel::onPinRetry
            )
            4 -> YoungTreePinStep(
                title = "验证独立密码",
                subtitle = "输入密码以关闭青少年模式",
                actionLabel = "返回",
                pin = state.pinInput,
                onPinChange = { viewModel.onPinSubmitted(4, it) },
                onBack = viewModel::onPinRetry
            )
        }

        // The toast is drawn after the page inside the same Box, so it sits on top of it at the
        // bottom; null or blank text shows nothing.
        if (!state.toast.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 36.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(TextPrimary.copy(alpha = 0.88f))
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                Text(state.toast.orEmpty(), color = Color.White, fontSize = 13.sp)
            }
        }
    }

    // The dialog closes itself before asking the view model to switch off, so a recomposition
    // during that call does not show it again.
    if (showDisabledDialog) {
        ConfirmDialog(
            title = "关闭青少年模式",
            message = "关闭后将解除功能限制，确认关闭？",
            onConfirm = {
                showDisabledDialog = false
                viewModel.onToggleTeenMode(false)
            },
            onDismiss = { showDisabledDialog = false },
            confirmText = "验证密码",
            dismissText = "取消"
        )
    }
}

/**
 * Stateless main page: the switch mirrors state.modeEnabled and reports the requested value
 * through onToggle, while the parent decides whether it takes effect.
 */
@Composable
fun YoungTreeMainStep(
    state: ProfileYoungTreeUiState,
    onBack: () -> Unit,
    onToggle: (Boolean) -> Unit,
    onDurationSelected: (Int) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        AppTopBar(title = "青少年模式", onBack = onBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 18.dp, vertical = 12.dp)
        ) {
            SectionCard(cornerRadius = 28.dp) {
                YoungTreeIntro()
            }
            Spacer(Modifier.height(14.dp))
            SectionCard(cornerRadius = 20.dp) {
                Switch(checked = state.modeEnabled, onCheckedChange = onToggle)
            }
            // The time-limit options and the notice below them appear only while the mode is on.
            if (state.modeEnabled) {
                Spacer(Modifier.height(20.dp))
                Text(
                    "每日使用时限",
                    modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
                    color = TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold
                )
                SectionCard(cornerRadius = 20.dp) {
                    // A whole-width Box around each label makes the full row the tap target, not
                    // just the text.
                    durationOptions.forEach { (minutes, label) ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onDurationSelected(minutes) }
                        ) {
                            Text(label)
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color(0x144A8DB7))
                        .border(0.5.dp, Color(0x384A8DB7), RoundedCornerShape(16.dp))
                        .padding(horizontal = 14.dp, vertical = 10.dp)
                ) {
                    Text("部分功能将受限使用", color = TextSecondary, fontSize = 12.sp)
                }
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = "青少年模式使用独立 4 位密码；关闭前需验证密码。",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                color = TextTertiary,
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shared layout for the three PIN pages; the caller supplies the texts, and the current pin and
 * both callbacks pass straight through.
 */
@Composable
fun YoungTreePinStep(
    title: String,
    subtitle: String,
    actionLabel: String,
    pin: String,
    onPinChange: (String) -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(horizontal = 24.dp)
    ) {
        Spacer(Modifier.height(12.dp))
        // The back row is a plain clickable Row with an arrow glyph rather than the app's top bar
        // used on the main page.
        Row(
            modifier = Modifier
                .clickable { onBack() }
                .padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("‹", color = Accent, fontSize = 26.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.size(4.dp))
            Text(actionLabel, color = Accent, fontSize = 15.sp)
        }
        Spacer(Modifier.height(28.dp))
        Text(title, color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        Spacer(Modifier.height(8.dp))
        Text(subtitle, color = TextSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(40.dp))
        PinInputRow(pin = pin, onPinChange = onPinChange)
    }
}

/**
 * The text field and the row of cells overlap in one Box; the row is drawn later and sits on top,
 * and both route taps into focusing the field and showing the keyboard.
 */
@Composable
fun PinInputRow(pin: String, onPinChange: (String) -> Unit) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(modifier = Modifier.fillMaxWidth()) {
        // Nearly invisible text field that receives the keyboard input behind the PIN cells
        BasicTextField(
            value = pin,
            onValueChange = onPinChange,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .padding(0.dp)
                .heightIn(min = 56.dp)
                .alpha(0.001f)
                .clickable {
                    // The row above the field usually takes the tap, so this matters only where
                    // the field shows below it.
                    focusRequester.requestFocus()
                    keyboardController?.show()
                },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            cursorBrush = SolidColor(Color.Transparent)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    focusRequester.requestFocus()
                    keyboardController?.show()
                },
            horizontalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // A cell counts as filled when index < pin.length, so pin "12" marks cells 0 and 1
            // with the Accent border and dot, and any pin of four or more characters fills all
            // four.
            repeat(4) { index ->
                val filled = index < pin.length
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(56.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color(0xDCFFFFFF))
                        .border(
                            if (filled) 1.5.dp else 0.5.dp,
                            if (filled) Accent else Color(0x554A8DB7),
                            RoundedCornerShape(14.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    if (filled) {
                        Box(
                            modifier = Modifier
                                .size(14.dp)
                                .clip(RoundedCornerShape(999.dp))
                                .background(Accent)
                        )
                    }
                }
            }
        }
    }

    // Effects run after the composition is applied, so the focus requester is attached to the
    // field by the time it is asked for focus; the keyboard controller can be null, hence the safe
    // call.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}
