/*
 * Shows a count in one of two styles: for kind 0, a plain "N人" label; for any other kind, the bare
 * number in bold StepNumberColor, centred in a box that fills its parent.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.StepNumberColor

class ComposableContent(
    private val count: Int,
    private val kind: Int,
) {
    @Composable
    fun Content() {
        // Only 0 selects the label, e.g. kind 2 with count 3 draws a centred "3".
        when (kind) {
            0 -> Text(text = "${count}人")
            else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = count.toString(),
                    color = StepNumberColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
        }
    }
}
