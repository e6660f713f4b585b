/*
 * Renders a labelled switch row in one of two visual styles, chosen only by which public
 * constructor built the instance. Each constructor fixes a private kind, and invoke branches on it
 * to draw either the rule style or the trunk style. The object holds no mutable state: checked and
 * enabled are read as given, and each toggle goes straight out through onCheckedChange, so callers
 * must rebuild the instance with the new checked value for the switch to move.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The two public constructors differ only in parameter order, so the order used at the call site
 * picks the style.
 */
class SwitchRowContent private constructor(
    private val kind: Int,
    private val label: String,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
) {
    // Rule switch row: label and switch, followed by a divider.
    constructor(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean) :
        this(0, label, checked, enabled, onCheckedChange)

    // Trunk switch: single-line label and a tinted switch.
    constructor(enabled: Boolean, label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) :
        this(1, label, checked, enabled, onCheckedChange)

    @Composable
    operator fun invoke() {
        // Only kind 0 picks the rule style; any other value falls through to the trunk style.
        when (kind) {
            0 -> ruleSwitchRow()
            else -> trunkSwitch()
        }
    }

    @Composable
    private fun ruleSwitchRow() {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = label,
                    color = AppColors.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The default Switch colours are used here, unlike the themed trunk switch.
                Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
            }
            // The divider is part of the row, so stacked rule rows come out separated without
            // extra dividers from the caller.
            HorizontalDivider(color = AppColors.Outline.copy(alpha = 0.55f))
        }
    }

    @Composable
    private fun trunkSwitch() {
        // The 44 dp minimum height keeps the row tall enough for touch even when the label line is
        // short.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp).heightIn(min = 44.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the label all width left after the switch, so long labels are cut to
            // one line with an ellipsis; the label greys out when disabled.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = if (enabled) AppColors.TextPrimary else AppColors.TextDisabled,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Both thumbs stay white, and only the track shows state, primary when on and
            // outline-coloured when off.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = AppColors.Primary,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = AppColors.Outline,
                    uncheckedBorderColor = AppColors.Outline,
                ),
            )
        }
    }
}
