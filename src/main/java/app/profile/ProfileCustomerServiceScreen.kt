/*
 * A help and support page with fixed help entries from helpSteps, a button that opens a chat with
 * the support account, and a button that copies the support number. Both buttons use the same
 * number string. The copy happens directly in the click handler. The confirmation is launched in a
 * coroutine on the page's scope through CopySupportNumberAction, using the SnackbarHostState shown
 * at the bottom of the page.
 */
package app.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.component.SectionCard
import kotlinx.coroutines.launch

/** 帮助与客服页的条目。 */
internal val helpSteps = listOf(
    HelpStep("联系在线客服", "点击下方「联系客服」，与星光岛客服直接对话"),
    HelpStep("复制客服号", "客服号 666666，可在搜索中添加"),
    HelpStep("举报与投诉", "在用户或树洞资料页点击「举报」，进度可在「我的投诉」查看"),
)

/**
 * 帮助与客服（profile/customer-service）。onChat 以客服的用户 id 与名称打开私聊
 * （MultiActionHandler 0）；「复制客服号」把 666666 放入剪贴板并提示。
 */
@Composable
fun ProfileCustomerServiceRoute(onBack: () -> Unit, onChat: (String, String) -> Unit) {
    val context = LocalContext.current
    // Remembered, so the same host state survives recomposition and the SnackbarHost and the copy
    // action share it.
    val snackbarHost = remember { SnackbarHostState() }
    // The scope is tied to this composition, so a confirmation still running is cancelled when the
    // page leaves.
    val scope = rememberCoroutineScope()
    // The Box lets the snackbar host sit over the page content instead of taking space in the
    // column.
    Box(modifier = Modifier.fillMaxSize()) {
        ProfileRoutePage(title = "帮助与客服", onBack = onBack) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                helpSteps.forEach { step ->
                    SectionCard {
                        Text(step.title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                        Text(step.sub, color = AppColors.textSecondary, fontSize = 12.sp, modifier = Modifier.padding(top = 4.dp))
                    }
                }
                // onChat gets the support id first, then the display name.
                Button(onClick = { onChat("666666", "星光岛客服") }, modifier = Modifier.fillMaxWidth()) {
                    Text("联系客服")
                }
                // With the as? cast, a missing clipboard service means nothing is copied, but the
                // confirmation is still launched.
                OutlinedButton(
                    onClick = {
                        (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                            ?.setPrimaryClip(ClipData.newPlainText("customer-service", "666666"))
                        scope.launch { CopySupportNumberAction(snackbarHost)(this) }
                    },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("复制客服号 666666")
                }
            }
        }
        // Drawn after the page inside the Box, so it sits on top of the page, aligned to the
        // bottom centre.
        SnackbarHost(snackbarHost, modifier = Modifier.align(Alignment.BottomCenter))
    }
}
