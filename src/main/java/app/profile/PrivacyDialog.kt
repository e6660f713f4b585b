package app.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

// The first-start privacy dialog's title and text (the same as ComposableLambda3's AppNavLambda5/6).

@Composable
fun PrivacyDialogTitle() {
    Text(text = "隐私协议与服务条款", color = AppColors.textPrimary)
}

@Composable
fun PrivacyDialogText() {
    Text(
        text = "为保障功能正常使用，请先阅读并同意《用户协议》和《隐私政策》。同意后继续使用应用。",
        modifier = Modifier.padding(top = 4.dp),
        color = AppColors.textSecondary
    )
}
