package app.chat2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/** Avatar placeholder colours (start, end) of the mailbox rows, picked by conversation. */
@JvmField
val avatarGradients: List<Pair<Color, Color>> = listOf(
    Color(0xFF7BC6FF) to Color(0xFF4A90E2),
    Color(0xFFFFB37B) to Color(0xFFFF7A45),
    Color(0xFFA0E3A0) to Color(0xFF52C41A),
    Color(0xFFD3A4FF) to Color(0xFF9254DE),
    Color(0xFFFF9FB5) to Color(0xFFEB2F96),
)

/** Writes a dialog or sheet flag of the mailbox screen. */
fun updateFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
