/*
 * A single row holding a text back button followed by the title, with no trailing actions.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** Top bar of the profile and guide pages: a back button and the page title. */
@Composable
fun ProfileTopBar(title: String, onBack: () -> Unit) {
    // statusBarsPadding comes before height, so the 52 dp applies to the content below the inset
    // and the bar's total height is the inset plus 52 dp.
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().height(52.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick = onBack) { Text("返回", color = AppColors.primary) }
        Text(title, color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }
}
