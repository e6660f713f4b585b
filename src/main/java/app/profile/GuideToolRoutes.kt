/*
 * Three guide-tool screens: a leave-note writer built on AiToolPage, an offline shredder where a
 * note is dragged down to clear it, and a chat that sends the whole history with each message.
 * Each AI screen takes an AiAssistantViewModel from Hilt and resets its state when it leaves
 * composition. In the chat, the send button appends the user's turn to the local lists and starts
 * the request. A LaunchedEffect keyed on the view model's output then appends each reply when it
 * arrives.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppColors
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

/** guide/leave-note ("请假条助手"): writes a leave note from the typed points (LeaveNoteCall). */
@Composable
fun LeaveNoteRoute(onBack: () -> Unit) {
    val viewModel: AiAssistantViewModel = hiltViewModel()
    // The options slot holds only a hint text; the request carries nothing but the typed text.
    AiToolPage(viewModel, "请假条助手", "📝 请假要点 (必填)", "leave-note", onBack, {
        Text("💡 提示：写清楚请假对象、事由、起止时间，没写的信息会用【占位符】留空。", color = AppColors.textSecondary, fontSize = 12.sp)
    }) { text -> viewModel.generate(LeaveNoteCall(viewModel, text)) }
}

/**
 * guide/emotion-shred ("情绪碎纸机"): write what bothers you on a note and drag it down into the
 * shredder; nothing is sent anywhere.
 */
@Composable
fun EmotionShredRoute(onBack: () -> Unit) {
    var text by remember { mutableStateOf("") }
    var dragY by remember { mutableFloatStateOf(0f) }
    // Once true, the page shows only the done message until 再碎一张 clears both the flag and the
    // text.
    var shredded by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar("情绪碎纸机", onBack = onBack)
        Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            if (shredded) {
                Text("呼—— 风已经把烦恼卷走啦。\n今晚的梦里，会有带着青草香气的微风哦。", color = AppColors.textBody, fontSize = 15.sp)
                Button(onClick = { shredded = false; text = "" }) { Text("再碎一张") }
                // Leaves the Column's content early, so the note, the hint and the shredder box
                // are not drawn in this state.
                return@Column
            }
            // pointerInput is keyed on text, so the drag handler restarts with each edit and its
            // onDragEnd check sees the current text. dragY never goes below 0, so the note only
            // moves down. For example, drags of +200 then +150 give 350, which is over 300, and
            // releasing shreds a non-blank note. Drags of +200 then −250 give 0, and releasing
            // only resets the offset.
            OutlinedTextField(
                value = text, onValueChange = { text = it }, placeholder = { Text("写下让你烦心的事") }, minLines = 4,
                modifier = Modifier.fillMaxWidth().offset { IntOffset(0, dragY.roundToInt()) }.pointerInput(text) {
                    // A note dragged far enough down goes into the shredder; a short drag springs back.
                    detectVerticalDragGestures(
                        onDragEnd = { if (dragY > 300f && text.isNotBlank()) shredded = true; dragY = 0f },
                        onDragCancel = { dragY = 0f },
                    ) { _, amount -> dragY = (dragY + amount).coerceAtLeast(0f) }
                },
            )
            Text("↓ 把纸条拖进碎纸机", color = AppColors.textHint, fontSize = 12.sp)
            // A plain box. Whether a note is shredded depends on the 300 px threshold in
            // onDragEnd, not on where this box sits.
            Box(Modifier.fillMaxWidth().height(60.dp).background(Color(0xFF4E5C68), RoundedCornerShape(12.dp)))
        }
    }
}

/**
 * guide/warm-hollow ("温柔树洞"): a chat with the AI listener. The whole conversation goes with
 * each message (POST /ai/chat); each reply is added to the list and to that history.
 */
@Composable
fun WarmHollowRoute(onBack: () -> Unit) {
    val viewModel: AiAssistantViewModel = hiltViewModel()
    // The State object is kept so it can be passed to AppendAssistantReply, while state below
    // reads its current value.
    val uiState = viewModel.state.collectAsState()
    val state by uiState
    // messages drives the bubbles and carries ids for list keys; history holds the role and
    // content maps sent as the conversation.
    val messages = remember { mutableStateListOf<ChatMessage>() }
    val history = remember { mutableStateListOf<Map<String, String>>() }
    // The State object is passed to AppendAssistantReply, and counter reads and writes the same
    // value here, so both sides draw ids from one sequence.
    val counterState = remember { mutableIntStateOf(0) }
    var counter by counterState
    var draft by remember { mutableStateOf("") }
    DisposableEffect(viewModel) { onDispose { viewModel.resetState() } }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(state.output) {
        // Each change of output to a non-blank value hands the shared lists, the counter and the
        // state to AppendAssistantReply.
        if (state.output.isNotBlank()) {
            (AppendAssistantReply(messages, history, counterState, uiState, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
    Column(Modifier.fillMaxSize()) {
        ProfileTopBar("温柔树洞", onBack = onBack)
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { Text("🦉 这里只有你和我，说什么都可以 🍃", color = AppColors.textSecondary, fontSize = 14.sp) }
            // Keyed by message id, so ids taken from counter must stay unique.
            items(messages, key = { it.id }) { m ->
                val mine = m.role == "user"
                Row(Modifier.fillMaxWidth(), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
                    Text(
                        (if (mine) "" else "🦉 ") + m.text,
                        Modifier.background(if (mine) AppColors.headerBackground else AppColors.surface, RoundedCornerShape(12.dp)).padding(10.dp),
                        color = AppColors.textPrimary, fontSize = 15.sp,
                    )
                }
            }
            // The typing indicator and the error notice appear after the last message.
            if (state.loading) item { Text("🦉 ...", color = AppColors.textSecondary) }
            // Any error text from the view model is replaced by one fixed message.
            if (state.error != null) item { Text("网络好像不太好，等一下再试试？", color = AppColors.errorText, fontSize = 13.sp) }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = draft, onValueChange = { draft = it }, modifier = Modifier.weight(1f), maxLines = 4)
            // The user's turn goes into both lists before the request starts, so the history
            // snapshot sent includes it. history.toList() passes a copy, so later additions do not
            // change that request. The button is enabled only for a non-blank draft, so the
            // trimmed text is never empty; for example, "  hi  " becomes "hi".
            Button(
                onClick = {
                    val text = draft.trim()
                    counter += 1
                    messages.add(ChatMessage(counter, "user", text))
                    history.add(mapOf("role" to "user", "content" to text))
                    draft = ""
                    // A new reply must differ from the last for the effect above to run again.
                    viewModel.resetState()
                    viewModel.generate(viewModel.SendChatRequestTask(history.toList()))
                },
                enabled = draft.isNotBlank() && !state.loading,
                modifier = Modifier.padding(start = 8.dp),
            ) { Text("发送") }
        }
    }
}
