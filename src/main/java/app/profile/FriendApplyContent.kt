/*
 * Renders one of two text inputs for a friend application. Position 0 edits the multi-line message
 * and shows a length counter under it, and any other position edits the single-line remark. Both
 * fields report edits through the same onChange, so the caller must route the text by the position
 * it passed. The decoration gets the state with index 0 or 1 so it can draw the matching field.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.Primary
import app.theme.TextPrimary
import app.theme.TextSecondary

@Composable
fun FriendApplyContent(enumPosition: Int, state: FriendApplyUiState, onChange: (String) -> Unit) {
    // Any enumPosition other than 0, including negatives, selects the remark field bound to
    // state.remark.
    when (enumPosition) {
        0 -> Column {
            // heightIn sets only a minimum and no maxLines is given, so the field starts at 92 dp
            // and grows as lines are added.
            BasicTextField(
                value = state.message,
                onValueChange = onChange,
                modifier = Modifier.fillMaxWidth().heightIn(min = 92.dp),
                textStyle = TextStyle(color = TextPrimary, fontSize = 15.sp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
                cursorBrush = SolidColor(Primary),
                decorationBox = { innerTextField -> FriendApplyFieldDecoration(state, 0, innerTextField) },
            )
            // The counter shows the current length against 100, so 37 characters display as
            // 37/100. This composable only displays the count and leaves any trimming to onChange.
            Text(
                text = "${state.message.length}/100",
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                color = TextSecondary,
                fontSize = 11.sp,
                textAlign = TextAlign.End,
            )
        }
        else -> BasicTextField(
            value = state.remark,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = TextPrimary, fontSize = 15.sp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            singleLine = true,
            cursorBrush = SolidColor(Primary),
            decorationBox = { innerTextField -> FriendApplyFieldDecoration(state, 1, innerTextField) },
        )
    }
}
