/*
 * Draws one label-and-value line of a detail page, with the label in hint colour and the value in
 * primary text colour.
 */
package app.profile

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** 详情页的一行：左侧标签，右侧取值。 */
@Composable
fun DetailRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
        // The fixed 72dp label width lines up the values of stacked rows in one column, whatever
        // each label's length.
        Text(label, color = AppColors.textHint, fontSize = 13.sp, modifier = Modifier.width(72.dp))
        Text(value, color = AppColors.textPrimary, fontSize = 13.sp)
    }
}
