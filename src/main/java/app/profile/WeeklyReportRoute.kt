package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * The weekly report ("guide/weekly-report", 周报魔法师): the three outline fields become the text
 * sent to /ai/weekly-report, drawn by [WeeklyReportRouteContent]; the tool's state is reset when the
 * page leaves.
 */
@Composable
fun weeklyReportRoute(onBack: () -> Unit) {
    val viewModel: AiAssistantViewModel = hiltViewModel()
    val uiState = viewModel.state.collectAsState()
    val summary = remember { mutableStateOf("") }
    val draft = remember { mutableStateOf("") }
    val showDialog = remember { mutableStateOf(false) }
    val doneItems = remember { mutableStateOf("") }
    val problems = remember { mutableStateOf("") }
    val nextPlan = remember { mutableStateOf("") }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    DisposableEffect(viewModel) { onDispose { viewModel.resetState() } }
    // The work line is always sent, even when blank; problems and plan only when filled in.
    val generate = {
        val text = StringBuilder().append("本周工作内容：").append(doneItems.value)
        if (!problems.value.isBlank()) text.append("\n遇到的问题：").append(problems.value)
        if (!nextPlan.value.isBlank()) text.append("\n下周计划：").append(nextPlan.value)
        viewModel.generate(WeeklyReportCall(viewModel, text.toString(), ""))
    }
    WeeklyReportRouteContent(
        onBack, summary, viewModel, generate, draft, showDialog, doneItems, problems, nextPlan, uiState,
        "本周小结", context, scope, emptyList(),
    ).Content()
}

/** One outline field of the weekly report: its title in [accentColor] above the text field. */
@Composable
fun inputCard(title: String, placeholder: String, value: String, accentColor: Color, onValueChange: (String) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Text(title, color = accentColor, fontSize = 14.sp)
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(placeholder, fontSize = 13.sp) },
            minLines = 2,
        )
    }
}
