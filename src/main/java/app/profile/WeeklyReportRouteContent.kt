/*
 * Renders a weekly-report screen from hoisted state holders and the assistant view model's UI
 * state. While the output is blank it shows three input cards and a generate button. Once there is
 * output it shows a result card with copy and save actions, plus a link back to the outline. Save
 * opens a dialog whose entries call onSave. The class stores nothing itself: every value it reads
 * or writes lives in the constructor's holders, so those holders decide what survives
 * recomposition.
 */
package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors

/**
 * title labels the result card while the top bar uses a fixed heading. items supplies one dialog
 * entry per module.
 */
class WeeklyReportRouteContent(
    private val onNavigateBack: () -> Unit,
    private val summaryState: MutableState<String>,
    private val viewModel: AiAssistantViewModel,
    private val onSave: () -> Unit,
    private val draftState: MutableState<String>,
    private val showDialogState: MutableState<Boolean>,
    private val doneItemsState: MutableState<String>,
    private val problemsState: MutableState<String>,
    private val nextPlanState: MutableState<String>,
    private val uiState: State<app.profile.AiToolUiState>,
    private val title: String,
    private val context: Context,
    private val scope: CoroutineScope,
    private val items: List<app.profile.ConfirmModuleUi>,
) : Function2<Composer?, Int, Unit> {

    // A composable lambda is compiled to a (Composer, Int) function, so invoke forwards to it.
    private val content: @Composable () -> Unit = { Content() }

    /**
     * changed is the caller's Compose change bitmask and is passed through unchanged, together
     * with the composer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        (content as (Composer?, Int) -> Unit).invoke(composer, changed)
    }

    /**
     * Every holder is read through .value during composition, so a change to any of them
     * recomposes this content.
     */
    @Composable
    internal fun Content() {
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProfileTopBar(
                title = "周报魔法师",
                onBack = onNavigateBack
            )
            Spacer(Modifier.height(6.dp))

            // weight(1f) gives the scrolling area only the height that is left over, so the
            // generate button and error text below stay on screen however long the content gets.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Output blankness alone decides the mode. Whitespace-only output still counts as
                // blank and keeps the input cards showing.
                if (uiState.value.output.isBlank()) {
                    Text(
                        text = "用大白话简单记几笔，剩下的交给我：",
                        color = AppColors.TextSecondary,
                        fontSize = 13.sp,
                        lineHeight = 20.sp,
                    )
                    Spacer(Modifier.height(10.dp))
                    // Each card writes straight into its own holder, so typed text stays in the
                    // holders while the result is displayed.
                    inputCard(
                        title = "🧱 本周搬了哪些砖？(必填)",
                        placeholder = "例：搞定了首页重构，修了几个Bug...",
                        value = doneItemsState.value,
                        accentColor = Color(4283076023L),
                        onValueChange = { doneItemsState.value = it },
                    )
                    Spacer(Modifier.height(10.dp))
                    inputCard(
                        title = "🧗 踩了什么坑？(选填)",
                        placeholder = "例：测试环境宕机耽误了半天...",
                        value = problemsState.value,
                        accentColor = Color(4294090813L),
                        onValueChange = { problemsState.value = it },
                    )
                    Spacer(Modifier.height(10.dp))
                    inputCard(
                        title = "🎯 下周画什么饼？(选填)",
                        placeholder = "例：下周打算把支付接口接好...",
                        value = nextPlanState.value,
                        accentColor = Color(4281767270L),
                        onValueChange = { nextPlanState.value = it },
                    )
                } else {
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(12.dp, RoundedCornerShape(18.dp)),
                        shape = RoundedCornerShape(18.dp),
                        color = Color.White,
                        tonalElevation = 0.dp,
                        content = {
                            Column(Modifier.padding(16.dp)) {
                                Text(text = title, fontSize = 15.sp)
                                Spacer(Modifier.height(8.dp))
                                Text(text = uiState.value.output, fontSize = 14.sp)
                            }
                        }
                    )
                    Spacer(Modifier.height(10.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Copy places the output on the system clipboard and also stores it in
                        // summaryState through a coroutine on the given scope. It is always
                        // enabled, even while loading.
                        Button(
                            onClick = {
                                val clipboard =
                                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                clipboard.setPrimaryClip(ClipData.newPlainText("report", uiState.value.output))
                                scope.launch { summaryState.value = uiState.value.output }
                            },
                            enabled = true,
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp)
                        ) { Text(text = "复制") }
                        // This button only opens the dialog and is disabled while loading. The
                        // actual save happens from a dialog entry.
                        Button(
                            onClick = { showDialogState.value = true },
                            enabled = !uiState.value.loading,
                            modifier = Modifier
                                .weight(1f)
                                .height(44.dp)
                        ) { Text(text = "保存") }
                    }
                    Text(
                        text = "返回修改大纲",
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .clickable {
                                // Resets the view model, then clears summary and draft. The three
                                // input holders are left as they are, so the outline reappears
                                // with the earlier text.
                                viewModel.resetState()
                                summaryState.value = ""
                                draftState.value = ""
                            },
                        color = AppColors.TextSecondary,
                    )
                }
            }

            Spacer(Modifier.height(10.dp))
            if (uiState.value.output.isBlank()) {
                // Generation needs non-whitespace text in the first field and no request in
                // flight. For example, a field holding only spaces is blank, so the button stays
                // disabled.
                val z: Boolean =
                    !doneItemsState.value.isBlank() && !uiState.value.loading
                // Summary and draft are cleared before onSave runs, so whatever onSave starts sees
                // empty holders.
                Button(
                    onClick = {
                        summaryState.value = ""
                        draftState.value = ""
                        onSave()
                    },
                    enabled = z,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = RoundedCornerShape(28.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(4281090375L),
                        contentColor = Color.White,
                        disabledContainerColor = Color(4292734713L),
                        disabledContentColor = Color(4288395718L)
                    )
                ) {
                    Text(
                        text = "生成周报",
                        fontSize = 15.sp
                    )
                }
            }

            if (showDialogState.value) {
                // Dismissing the dialog, or pressing the button in the confirm slot, only hides it
                // without saving.
                AlertDialog(
                    onDismissRequest = { showDialogState.value = false },
                    confirmButton = {
                        TextButton(onClick = { showDialogState.value = false }) {
                            Text(text = "取消")
                        }
                    },
                    title = { Text(text = "确认保存") },
                    text = {
                        Column {
                            // Each module's entry is labelled with its toString. Because onSave
                            // takes no argument, every entry triggers the same save. With an empty
                            // list the dialog shows only the title and the hide button.
                            items.forEach { module ->
                                TextButton(onClick = {
                                    showDialogState.value = false
                                    onSave()
                                }) { Text(text = module.toString()) }
                            }
                        }
                    },
                )
            }

            // Copying the error into a local lets the null check smart-cast it. It is shown in
            // both modes, below the button area.
            val error: String? = uiState.value.error
            if (error != null) {
                Text(
                    text = error,
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppColors.Error,
                )
            }
        }
    }

}
