package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** The hint of the join request field in GroupPanelContent's join panel. */
@Composable
fun JoinDialogPlaceholder() {
    Text("请输入申请理由", color = AppColors.textHint, fontSize = 13.sp)
}
