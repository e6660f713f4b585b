/*
 * Draws one preference option label in a full-width, 48dp-high box with the text pinned to the end
 * edge. The selected flag switches both the colour and the weight together, so a selected option
 * stands out.
 */
package app.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
internal fun PreferenceLabel(text: String, selected: Boolean, fontSize: TextUnit) {
    // The fixed height keeps every option row the same size, even when the font size changes.
    Box(
        modifier = Modifier.fillMaxWidth().height(48.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Selected text uses Accent and Bold, and unselected text uses TextMuted and Normal.
        Text(
            text = text,
            color = if (selected) AppColors.Accent else AppColors.TextMuted,
            fontSize = fontSize,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
