/*
 * Composable body object that renders one of two profile preference sections, chosen by the
 * variant passed in. Both sections read the current ProfilePreferencesUiState from a Compose
 * State, so reading it during composition redraws them when that state changes. Neither section
 * changes the state itself; user input goes only to SettingsViewModel2 setters. A tap therefore
 * calls a setter, and the displayed value changes only once the state is updated and the next
 * recomposition reads it.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Variant 0: notification switches.
 * Variant 1: row of selectable font size options.
 */
class ProfilePreferencesContent(
    private val viewModel: SettingsViewModel2,
    private val uiState: State<ProfilePreferencesUiState>,
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        // Any variant other than 0 falls through to the font size row.
        when (variant) {
            0 -> {
                Column(modifier = Modifier) {
                    // The audio-tip switch is disabled while updatingAudioTip is true; the view
                    // model setter is passed as a method reference.
                    PreferenceSwitchRow(
                        icon = "\ud83d\udd14",
                        iconBackground = Color(0x1F4A8DB7),
                        title = "新消息提示音",
                        checked = uiState.value.audioTipOn,
                        enabled = !uiState.value.updatingAudioTip,
                        onCheckedChange = viewModel::setAudioTip
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color(0x33A6C0C5)
                    )
                    // Unlike the first row, this row and the next pass no enabled flag, leaving it
                    // to PreferenceSwitchRow's default.
                    PreferenceSwitchRow(
                        icon = "\ud83d\udcf3",
                        iconBackground = Color(0x1FFFA050),
                        title = "震动提醒",
                        checked = uiState.value.vibrate,
                        onCheckedChange = viewModel::setVibrate
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Color(0x33A6C0C5)
                    )
                    PreferenceSwitchRow(
                        icon = "\ud83d\udd12",
                        iconBackground = Color(0x1F64828C),
                        title = "通知显示消息详情",
                        checked = uiState.value.notifyShowDetail,
                        onCheckedChange = viewModel::setNotifyShowDetail
                    )
                }
            }
            else -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each option gets weight 1f below, so the options share the row width equally
                    // whatever their count.
                    for (option in fontSizeOptions) {
                        // Selection is a plain string comparison between the stored font size and
                        // the option's value; if the stored value matches no option, none is
                        // highlighted.
                        val selected = uiState.value.fontSize == option.value
                        // Preview size per option: "small" gives 13 sp, "large" gives 18 sp, and
                        // any other value, including an unrecognised one, gives 15 sp.
                        val fontSize = when (option.value) {
                            "small" -> 13.sp
                            "large" -> 18.sp
                            else -> 15.sp
                        }
                        // Tapping calls setFontSize with the option's value, and the highlight
                        // moves only after uiState reflects it. The selected option gets the
                        // primary colour at 14% alpha as background; the others get a fixed light
                        // colour.
                        Surface(
                            modifier = Modifier
                                .weight(1f)
                                .clickable { viewModel.setFontSize(option.value) },
                            shape = RoundedCornerShape(14.dp),
                            color = if (selected) AppColors.Primary.copy(alpha = 0.14f) else Color(0xFFF6FAFE)
                        ) {
                            PreferenceLabel(option.label, selected, fontSize)
                        }
                    }
                }
            }
        }
    }
}
