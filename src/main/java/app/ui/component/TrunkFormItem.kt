/*
 * Builds a composable lambda for a form row. A fixed-width label sits on the left, and the
 * remaining width holds either custom content or a text value, aligned to the end. The row
 * responds to taps only when onClick is supplied.
 */
package app.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 表单行的内容：左侧标签，右侧为自定义内容或文字值。 */
fun trunkFormItemContent(
    onClick: (() -> Unit)?,
    label: String,
    labelColor: Color,
    content: (@Composable () -> Unit)?,
    value: String?,
    valueColor: Color,
    maxLines: Int,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().then(
            if (onClick != null) {
                Modifier.clickable { onClick() }
            } else {
                // A bare Modifier leaves the chain unchanged, so a row without a handler gets no
                // click handling.
                Modifier
            }
        ).padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 130dp width keeps the values aligned across rows, and a longer label
        // ellipsizes on one line.
        Text(
            text = label,
            modifier = Modifier.width(130.dp),
            color = labelColor,
            fontSize = 15.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // Custom content wins, and then value, valueColor and maxLines are ignored. A null
            // value shows as empty text.
            if (content != null) {
                content()
            } else {
                Text(
                    text = value ?: "",
                    color = valueColor,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                )
            }
        }
    }
}
