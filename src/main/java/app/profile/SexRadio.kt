/*
 * A labelled radio option whose label is tappable as well.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.ColorTextPrimary

/** 性别单选项。 */
@Composable
fun SexRadio(label: String, selected: Boolean, onClick: () -> Unit) {
    // Both the row and the RadioButton take onClick. A tap on the button itself is consumed by the
    // button, so each tap calls onClick once.
    Row(modifier = Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label, color = ColorTextPrimary, fontSize = 14.sp)
    }
}
