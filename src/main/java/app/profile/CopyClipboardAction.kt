/*
 * Click action that copies clipText to the system clipboard and sets copyState to targetValue, but
 * only while copyState reads -1. It then launches ResetCounterContinuation on that state in the
 * given scope.
 */
package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.compose.runtime.MutableIntState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CopyClipboardAction(
    val targetValue: Int,
    val context: Context,
    val copyState: MutableIntState,
    val clipText: String,
    val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        androidx.compose.animation.core.FastOutSlowInEasing
        // Any other value means a copy is already marked, so repeated taps do nothing.
        if (copyState.intValue == -1) {
            val clipboard = context.getSystemService("clipboard") as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("high-eq", clipText))
            copyState.intValue = targetValue
            scope.launch { ResetCounterContinuation(copyState).invoke() }
        }
    }
}
