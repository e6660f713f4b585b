/*
 * Two AI writing-tool screens share one page layout. Each route gets its own AiAssistantViewModel
 * from Hilt and hands AiToolPage a title, a hint, a clipboard label, an options slot and an
 * onGenerate callback. AiToolPage owns the typed input and renders the view model's state flow
 * (loading, error, output). It passes the raw input to onGenerate, and the route decides which
 * request the view model runs. Leaving the page resets the view model's state, so a later visit
 * starts with an empty result.
 */
package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors

/** Tone labels of the high-EQ tool; the index is the tone sent to /ai/high-eq. */
private val highEqTones = listOf("真诚", "幽默", "礼貌", "暖心")

/** guide/high-eq: rewrites the typed text in the chosen tone (AiAssistantViewModel.highEq). */
@Composable
fun HighEqRoute(onBack: () -> Unit) {
    val viewModel: AiAssistantViewModel = hiltViewModel()
    // The selected index into highEqTones, from 0 to 3, starting at the first label. It is kept
    // across recompositions but starts over at 0 once the route leaves composition.
    var tone by remember { mutableIntStateOf(0) }
    // The trailing lambda reads tone when the button is clicked, so the request carries whichever
    // chip is selected at that moment.
    AiToolPage(viewModel, "高情商回复", "输入你想说的话", "high-eq", onBack, {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            highEqTones.forEachIndexed { index, label ->
                FilterChip(selected = tone == index, onClick = { tone = index }, label = { Text(label) })
            }
        }
    }) { text -> viewModel.generate { viewModel.highEq(text, tone) } }
}

/** guide/meeting-summary: turns meeting notes into a summary (MeetingSummaryRequest). */
@Composable
fun MeetingSummaryRoute(onBack: () -> Unit) {
    val viewModel: AiAssistantViewModel = hiltViewModel()
    AiToolPage(viewModel, "会议纪要", "粘贴会议记录或要点", "meeting-summary", onBack, {}) { text ->
        viewModel.generate(MeetingSummaryRequest(viewModel, text))
    }
}

/**
 * One AI tool page: input, options, the generate button, then the result with a copy button. The
 * view model's state is reset when the page leaves composition.
 */
@Composable
internal fun AiToolPage(
    viewModel: AiAssistantViewModel,
    title: String,
    hint: String,
    clipLabel: String,
    onBack: () -> Unit,
    options: @Composable () -> Unit,
    onGenerate: (String) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    var input by remember { mutableStateOf("") }
    val context = LocalContext.current
    // Keyed on the view model, so the reset runs once when the page leaves composition, not on
    // every recomposition.
    DisposableEffect(viewModel) { onDispose { viewModel.resetState() } }
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar(title, onBack = onBack)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Editing is turned off while state.loading is true, and the field keeps its text
            // after a result arrives.
            OutlinedTextField(value = input, onValueChange = { input = it }, modifier = Modifier.fillMaxWidth(), label = { Text(hint) }, minLines = 5, enabled = !state.loading)
            options()
            // Enabled only when no request is running and the input has at least one
            // non-whitespace character. The input is passed untrimmed, so "  hi " is sent with its
            // spaces.
            Button(onClick = { onGenerate(input) }, enabled = !state.loading && !input.isBlank(), modifier = Modifier.fillMaxWidth()) {
                Text(if (state.loading) "生成中..." else "生成")
            }
            // The error and the output are checked separately, so both show if the state holds
            // both.
            state.error?.let { Text(it, color = AppColors.errorText, fontSize = 12.sp) }
            if (state.output.isNotBlank()) {
                Text(state.output, color = AppColors.textPrimary, fontSize = 15.sp)
                // Copies the output shown at the time of the tap, with clipLabel as the clip's
                // label.
                TextButton(onClick = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(clipLabel, state.output))
                }) { Text("复制") }
            }
        }
    }
}
