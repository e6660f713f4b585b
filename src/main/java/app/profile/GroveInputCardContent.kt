/*
 * Renders an editable card row: a thin coloured bar on the left, then a caption above a text field
 * of at most two lines. The parameters are used across their names: text is the caption shown
 * above the field, while label is the field's current value. onValueChange only reports each edit,
 * so the caller owns the value and must pass the new string back as label for the field to change.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.theme.AppColors

/** 可编辑输入块：左侧彩色竖条（width 3dp）+ 标题 + 最多两行的输入框 */
@Composable
fun GroveInputCardContent(
    backgroundColor: Color,
    text: String,
    label: String,
    onValueChange: (String) -> Unit,
    hint: String,
) {
    // IntrinsicSize.Min makes the row as tall as the column's natural height, which gives the
    // bar's fillMaxHeight a bounded height to fill.
    Row(
        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(3.dp)
                .fillMaxHeight()
                .background(backgroundColor),
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = text,
                color = AppColors.labelText,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
            )
            Spacer(modifier = Modifier.height(6.dp))
            // The field has no caption of its own; the caption comes from the Text above, with a
            // 6dp gap between them.
            BasicTextField(
                value = label,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = androidx.compose.ui.text.TextStyle(
                    color = AppColors.inputText,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                ),
                maxLines = 2,
                decorationBox = { innerTextField ->
                    // 输入为空时在输入框下方显示提示文字
                    Box {
                        // The hint and innerTextField are stacked in one Box, so the hint is drawn
                        // in the same place as the field's text and disappears once label has any
                        // character. The hint uses the default Text style, not the 13sp input
                        // style.
                        if (label.isEmpty()) {
                            Text(text = hint)
                        }
                        innerTextField()
                    }
                },
            )
        }
    }
}
