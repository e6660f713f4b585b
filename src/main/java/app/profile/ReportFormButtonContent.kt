/*
 * Button text for the report form. Kind 0 shows the image count out of 9, and any other kind shows
 * the submit label.
 */
package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private object ReportFormButtonContent {
    @Composable
    operator fun invoke(kind: Int, state: ReportInitiateUiState) {
        when (kind) {
            0 -> Text("添加图片 ${state.imageUris.size}/9", fontSize = 12.sp)
            else -> {
                // While a submission is in progress, the label shows the submitting text instead.
                val label = if (state.submitting) "提交中..." else "提交举报"
                Text(label, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
