/*
 * Wraps a profile card field in a full-width box and shows a hint text when the matching state
 * field is empty. In edit mode the box is centered and checks nickName; otherwise it aligns
 * bottom-start and checks signature.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@Composable
fun PersonalCardFieldSlot(edit: Boolean, state: ProfilePersonalUiState, content: @Composable () -> Unit) {
    if (edit) {
        androidx.compose.foundation.layout.Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            if (state.nickName.length == 0) {
                androidx.compose.material3.Text("请输入昵称（2-12位）", color = AppColors.Hint, fontSize = 14.sp)
            }
            // The content is emitted after the hint, so it draws on top of it.
            content()
        }
    } else {
        androidx.compose.foundation.layout.Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomStart
        ) {
            if (state.signature.length == 0) {
                androidx.compose.material3.Text("编辑个性签名，展示我的独特态度", color = AppColors.Hint, fontSize = 14.sp)
            }
            content()
        }
    }
}
