/*
 * Draws two parts of a youth-mode settings panel in Compose from a ProfileYoungTreeUiState.
 * YoungModeContent shows a row with an icon, a title, a status line and a Switch, and both the
 * status line and the Switch read modeEnabled. YoungModeOptionList renders one clickable row per
 * entry of durationOptions, passes that entry's value to onSelect, and marks the row whose value
 * matches dailyLimitMinutes. Neither class writes to state. A toggle or a tap shows on screen only
 * after the caller supplies updated state.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/// 开关面板内容
class YoungModeContent(
    private val state: ProfileYoungTreeUiState,
    private val onCheckedChange: (Boolean) -> Unit
) {
    /**
     * Because this is an operator invoke, an instance is drawn by calling it like a composable
     * function, as in YoungModeContent(state, onCheckedChange)().
     */
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 36 dp tile with 8 dp padding on each side leaves a 20 dp area for the centred
            // emoji, and clip comes before background so the tint follows the rounded corners.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0x2244D7A8))
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("🛡️", fontSize = 18.sp)
            }
            Spacer(Modifier.size(10.dp))
            // weight(1f) gives the text column all the width left after the icon, the spacer and
            // the switch, which pushes the switch to the end of the row.
            Column(Modifier.weight(1f)) {
                Text(
                    text = "开启青少年模式",
                    color = AppColors.TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium
                )
                // This status text follows the same modeEnabled flag as the switch, so the two
                // always agree.
                Text(
                    text = if (state.modeEnabled) "当前已开启保护" else "当前未开启",
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
            // The switch is controlled: checked comes from state and a tap only calls
            // onCheckedChange, so it shows the new position only once state.modeEnabled changes.
            Switch(
                checked = state.modeEnabled,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = AppColors.Primary
                )
            )
        }
    }
}

/// 选项列表，已选项显示对勾
class YoungModeOptionList(
    private val onSelect: (Int) -> Unit,
    private val state: ProfileYoungTreeUiState
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Each entry is split into value and label, and index is used only to decide whether a
            // divider follows.
            durationOptions.forEachIndexed { index, (value, label) ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(value) }
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = label,
                        color = AppColors.TextPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal
                    )
                    // The check mark appears only where dailyLimitMinutes equals value, so no match
                    // shows none and repeated values show several.
                    if (state.dailyLimitMinutes == value) {
                        Text(
                            text = "✓",
                            color = AppColors.Primary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                // 选项之间的分隔线
                if (index < durationOptions.lastIndex) {
                    // index < lastIndex skips the last row: with three options, rows 0 and 1 get a
                    // divider beneath and row 2 gets none, while an empty list draws nothing.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color(0x33A6C0C5)
                    )
                }
            }
        }
    }
}
