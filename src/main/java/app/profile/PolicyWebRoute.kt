package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * policy/{title}/{url}: an outside page (policy link, a system notice's link) in a WebView under a
 * title bar; a spinner shows until the page has loaded (ComposableLambda2, variant 0).
 */
@Composable
fun policyWebRoute(title: String, url: String, onBack: () -> Unit) {
    val loading = remember { mutableStateOf(true) }
    Column(Modifier.fillMaxSize()) {
        androidx.compose.foundation.layout.Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回", color = AppColors.primary) }
            Text(title, color = AppColors.textPrimary, fontSize = 17.sp, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(end = 16.dp))
        }
        ComposableLambda2(loading, url)()
    }
}
