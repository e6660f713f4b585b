/*
 * Draws one of two composable pieces chosen by kind, casting the untyped first and second
 * arguments to the types that branch needs, so a mismatched argument throws a ClassCastException.
 * Kind 0 draws a navigation tab icon, with the tint and icon switched by flag, and adds badges on
 * the home and profile routes. Any other kind draws a centered column of reject and accept buttons
 * whose labels depend on flag.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.groupsearch.actionButton

class ScreenContentLambda5(private val kind: Int, private val first: Any, private val flag: Boolean, private val second: Any) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val tab = first as TabItem
                val ui = second as State<AppRootUiState>
                val selected = flag
                val tint = Color(if (selected) 0xFF3A7FA8 else 0xFF9FB7C2)
                val icon = painterResource(if (selected) tab.selectedIconRes else tab.iconRes)
                when (tab.route) {
                    "home" -> { BadgedBox(badge = { NavBadgeContent(ui, 1)() }) { NavIconContent(tab, icon, tint, 0)() } }
                    "profile/home" -> {
                        // Both counts are summed and negatives clamped to zero, so 3 and -5 give
                        // 0, and 2 and 4 give 6.
                        val total = (ui.value.badgeCount + ui.value.extraBadgeCount).coerceAtLeast(0)
                        BadgedBox(badge = { CountBadgeContent(total, 1)() }) { NavIconContent(tab, icon, tint, 1)() }
                    }
                    else -> { Icon(icon, tab.label, modifier = Modifier.size(22.dp), tint = tint) }
                }
            }
            else -> {
                val sel = flag
                Column(modifier = Modifier.fillMaxWidth(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // While flag is set both labels become an ellipsis; first goes to the reject
                    // button and second to the accept button.
                    actionButton(if (sel) "..." else "拒绝", false, !sel, first as () -> Unit)
                    Spacer(modifier = Modifier.size(8.dp))
                    actionButton(if (sel) "..." else "同意", true, !sel, second as () -> Unit)
                }
            }
        }
    }
}
