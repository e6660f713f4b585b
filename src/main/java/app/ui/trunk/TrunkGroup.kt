package app.ui.trunk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.SwitchRowContent
import app.theme.AppColors
import app.ui.component.GroveGlassCard
import app.ui.component.TrunkButtonStyle
import app.ui.component.trunkArrowContent

/** Receiver of the rows of a trunk group: they are drawn only inside one. */
object TrunkGroupScope

/** A glass card holding a column of trunk rows (settings entries, switches, buttons). */
@Composable
fun TrunkGroup(content: @Composable TrunkGroupScope.() -> Unit) {
    GroveGlassCard(Modifier.padding(horizontal = 16.dp, vertical = 6.dp), cornerRadius = 16.dp) {
        Column { TrunkGroupScope.content() }
    }
}

/** An entry that opens something: title and arrow. */
@Composable
fun TrunkGroupScope.TrunkNavItem(title: String, onClick: () -> Unit) {
    TrunkRow(title, onClick, true)
}

@Composable
fun TrunkGroupScope.TrunkItem(title: String, onClick: () -> Unit) {
    TrunkRow(title, onClick, true)
}

@Composable
fun TrunkGroupScope.TrunkGroupItem(title: String, onClick: () -> Unit) {
    TrunkRow(title, onClick, true)
}

/** An arrow row that greys out and stops taking clicks while disabled. */
@Composable
fun TrunkGroupScope.TrunkRow(text: String, onClick: () -> Unit, enabled: Boolean) {
    trunkArrowContent(enabled, false, AppColors.textPrimary, onClick, text, null)()
}

@Composable
fun TrunkGroupScope.TrunkSwitchItem(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    SwitchRowContent(true, title, checked, onCheckedChange)()
}

@Composable
fun TrunkGroupScope.TrunkButton(
    text: String,
    onClick: () -> Unit,
    style: TrunkButtonStyle = TrunkButtonStyle.Primary,
    enabled: Boolean = true,
) {
    val color = when {
        !enabled -> AppColors.textDisabled
        style == TrunkButtonStyle.Danger -> AppColors.danger
        else -> AppColors.accent
    }
    TextButton(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
        Text(text, color = color, fontSize = 16.sp)
    }
}
