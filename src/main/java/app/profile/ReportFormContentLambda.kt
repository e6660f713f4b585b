/*
 * Draws the body of the report form in one of two layouts picked by kind: kind 0 lists the
 * complaint reasons as selectable rows separated by dividers, and any other kind shows a
 * multi-line text field with a character counter. The same callback serves both layouts, receiving
 * the chosen reason from a row tap or the new text from the field.
 */
package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

class ReportFormContentLambda(
    private val form: ReportInitiateUiState,
    private val selectReason: (Any?) -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        if (kind == 0) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // A row is selected only when a code is set and equals that row's code, so a null
                // selection highlights no row.
                val selectedCode = form.selectedReason
                complaintTypes.forEachIndexed { index, reason ->
                    ReasonRow(
                        reason = reason,
                        selected = selectedCode != null && selectedCode == reason.code,
                        onClick = { selectReason(reason) },
                    )
                    // Dividers go only between rows, so 5 reasons get 4 dividers.
                    if (index != complaintTypes.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = AppColors.divider.copy(alpha = 0.4f),
                        )
                    }
                }
            }
        } else {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp)) {
                TextField(
                    value = form.content,
                    onValueChange = selectReason,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请输入举报内容") },
                    minLines = 4,
                    shape = RoundedCornerShape(12.dp),
                )
                // The counter shows the current length against 200; for example, 37 characters
                // display as 37/200.
                Text(
                    text = "${form.content.length}/200",
                    color = AppColors.hint,
                    fontSize = 11.sp,
                    textAlign = TextAlign.End,
                    modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                )
            }
        }
    }
}
