/*
 * Draws a countdown card as a stateless Compose layout. A top row holds, on the left, two pill
 * labels, a title and a status line, and on the right an emoji over a circular progress ring. An
 * optional hint strip sits below. isActive swaps the status text, its colour and size, and the
 * emoji together, while countdownText appears only inside the clickable settings pill. Every value
 * comes from parameters, so the caller recomposes with new arguments to update the countdown or
 * progress.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextPrimary
import app.theme.TextSecondary

/**
 * 倒计时卡片内容：左侧「今日守护」与设置标签、标题和大号倒计时文字，
 * 右侧圆形进度环与表情，下方可选提示条。
 */
@Composable
fun CountdownCardContent(
    title: String,
    countdownText: String,
    isActive: Boolean,
    progress: Float,
    showHint: Boolean,
    hint: String,
    inactiveText: String,
    onSettingsClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
    ) {
        // 第一排：左侧「今日守护」+ 设置标签与文字；右侧进度环
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Arrangement.SpaceBetween in the parent row puts this column at the start and the
            // ring at the end, whatever the text widths.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // A 999.dp corner radius is larger than half the pill's height, so the corners
                    // are clamped into fully rounded ends.
                    Text(
                        text = "今日守护",
                        color = Color(0xFF4A8DB7),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .background(
                                Color(0xFFE0EFFA),
                                RoundedCornerShape(999.dp),
                            )
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                    )
                    // Only this pill is clickable. Because clickable comes before padding in the
                    // chain, the padded area is also part of the tap target.
                    Text(
                        text = "$countdownText  ⚙",
                        color = Color(0xFF4A8DB7),
                        fontSize = 10.sp,
                        modifier = Modifier
                            .background(
                                Color(0xFFF4FAFF),
                                RoundedCornerShape(999.dp),
                            )
                            .clickable(onClick = onSettingsClick)
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                    )
                }
                Text(
                    text = title,
                    color = TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(top = 8.dp),
                )
                // countdownText shows only in the pill above, not here. Inactive cards show
                // inactiveText at 20sp, and active ones show a fixed message at 22sp in a
                // different colour.
                Text(
                    text = if (isActive) "去生活吧 ✨" else inactiveText,
                    color = if (isActive) Color(0xFF6DBF8C)
                    else TextPrimary,
                    fontSize = if (isActive) 22.sp else 20.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.sp,
                    modifier = Modifier.padding(top = 2.dp),
                )
            }
            Box(contentAlignment = Alignment.Center) {
                // The ring fills in proportion to progress, so 0.25 draws a quarter of the circle.
                CircularProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.size(84.dp),
                    color = Color(0xFF4A8DB7),
                    trackColor = Color(0xFFD9EAF6),
                    strokeWidth = 4.dp,
                )
                // Box centres the emoji inside the 84dp ring, and it switches along with the
                // status text whenever isActive changes.
                Text(
                    text = if (isActive) "🎉" else "🦌",
                    fontSize = 18.sp,
                )
            }
        }
        // Both conditions must hold. A whitespace-only hint hides the strip even when showHint is
        // true, and the spacer above it is skipped too.
        if (showHint && hint.isNotBlank()) {
            Spacer(Modifier.height(6.dp))
            Text(
                text = hint,
                color = Color(0xFF4E7178),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .background(Color(1f, 1f, 1f, 0.9f), RoundedCornerShape(12.dp))
                    .padding(horizontal = 10.dp, vertical = 6.dp),
            )
        }
    }
}
