/*
 * Lays out a centred white dialog card with a bold title, an optional message and a row of one or
 * two action buttons. The isCompact flag picks every measurement: corner radius, shadow elevation,
 * padding, font sizes, line height and button spacing. The card is capped in width and centred
 * inside a full-width box with horizontal padding. The buttons share the row equally by weight,
 * and the negative action, when shown, comes before the positive one.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.button.DialogActionButton
import app.theme.AccentColor
import app.theme.MutedTextColor
import app.theme.SecondaryTextColor
import app.theme.TitleTextColor

@Composable
fun MistDialogContent(
    isCompact: Boolean,
    title: String,
    message: String,
    showNegativeButton: Boolean,
    negativeText: String,
    onNegative: () -> Unit,
    positiveText: String,
    onPositive: () -> Unit
) {
    // Compact mode uses the larger radius (22dp versus 18dp), even though its other measurements
    // shrink.
    val cornerRadius = if (isCompact) 22.dp else 18.dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp)
    ) {
        val shape = RoundedCornerShape(cornerRadius)
        // widthIn comes before fillMaxWidth, so the column fills the space but never exceeds
        // 320dp. On a 400dp-wide box, 28dp of padding on each side leaves 344dp, so the card is
        // 320dp wide and centred. The shadow precedes the clip so it stays visible.
        Column(
            modifier = Modifier
                .widthIn(max = 320.dp)
                .fillMaxWidth()
                .align(Alignment.Center)
                .shadow(
                    elevation = if (isCompact) 14.dp else 18.dp,
                    shape = shape,
                    ambientColor = Color(0x1F4A8DB7),
                    spotColor = Color(0x1F4A8DB7)
                )
                .clip(shape)
                .background(Color.White)
                .padding(
                    horizontal = if (isCompact) 14.dp else 16.dp,
                    vertical = if (isCompact) 14.dp else 18.dp
                )
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = if (isCompact) 6.dp else 10.dp),
                color = TitleTextColor,
                fontSize = if (isCompact) 16.sp else 18.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.4.sp,
                textAlign = TextAlign.Center
            )
            // A blank message skips the whole Text, including its 8dp bottom padding, so the
            // button row sits directly under the title.
            if (message.isNotBlank()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    color = if (isCompact) MutedTextColor else SecondaryTextColor,
                    fontSize = if (isCompact) 13.sp else 14.sp,
                    lineHeight = if (isCompact) 20.sp else 22.sp,
                    text = message
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (isCompact) 8.dp else 11.dp),
                horizontalArrangement = Arrangement.spacedBy(if (isCompact) 6.dp else 8.dp)
            ) {
                // When this button is hidden, the positive button's weight alone takes the full
                // row width.
                if (showNegativeButton) {
                    DialogActionButton(
                        negativeText,
                        onNegative,
                        Color.White,
                        SecondaryTextColor,
                        true,
                        Modifier.weight(1f, fill = true),
                        isCompact
                    )
                }
                // Both buttons use weight 1f, so when both are shown each gets half the row, less
                // the spacing gap.
                DialogActionButton(
                    positiveText,
                    onPositive,
                    AccentColor,
                    Color.White,
                    false,
                    Modifier.weight(1f, fill = true),
                    isCompact
                )
            }
        }
    }
}
