/*
 * Copies the current tool output to the system clipboard under a label picked by variant. It then
 * sets the copied flag to true and clears it 1200 ms later on the given scope.
 */
package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClipboardCopyAction(
    private val variant: Int,
    private val context: Context,
    private val scope: CoroutineScope,
    private val state: State<AiToolUiState>,
    private val copied: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Variants 0, 1 and 2 pick their own labels, and any other value, negatives included,
        // falls to weekly-report. Every branch copies the same state.value.output.
        when (variant) {
            0 -> {
                clipboard.setPrimaryClip(ClipData.newPlainText("interview-coach", state.value.output))
                copied.value = true
                // Each tap launches its own reset. With taps at 0 ms and 1000 ms, the first reset
                // clears the flag at 1200 ms, not 2200 ms. If scope is cancelled before the delay
                // ends, the flag stays true.
                scope.launch { delay(1200); copied.value = false }
            }
            1 -> {
                clipboard.setPrimaryClip(ClipData.newPlainText("leave-note", state.value.output))
                copied.value = true
                scope.launch { delay(1200); copied.value = false }
            }
            2 -> {
                clipboard.setPrimaryClip(ClipData.newPlainText("meeting-summary", state.value.output))
                copied.value = true
                scope.launch { delay(1200); copied.value = false }
            }
            else -> {
                clipboard.setPrimaryClip(ClipData.newPlainText("weekly-report", state.value.output))
                copied.value = true
                scope.launch { delay(1200); copied.value = false }
            }
        }
    }
}
