/*
 * Renders one editable row of a personal profile card, picked by kind: 0 is a single-line nickname
 * field, 1 a pair of sex radio options, any other value a multi-line signature field. Values come
 * from ProfilePersonalUiState, and every edit goes through onChange, which must take String for
 * text rows and Int for the sex row.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPrimary
import app.theme.ColorTextPrimary

class PersonalCardContent(
  private val state: ProfilePersonalUiState,
  // Text change callback for the nickname/signature fields, sex change callback for the sex row
  private val onChange: Function1<*, Unit>,
  private val kind: Int
) {
  /**
   * These casts are unchecked, so an onChange of the wrong parameter type for kind is not caught
   * here and only fails once an edit invokes it.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  operator fun invoke() {
    when (kind) {
        0 -> {
      BasicTextField(value = state.nickName,
          onValueChange = onChange as (String) -> Unit,
                  modifier = Modifier
                              .fillMaxWidth()
                              .heightIn(min = 40.dp),
          singleLine = true,
          textStyle = MaterialTheme.typography.bodyMedium.copy(
                              color = ColorTextPrimary,
                              fontSize = 14.sp,
                              textAlign = TextAlign.End),
          cursorBrush = SolidColor(ColorPrimary),
          decorationBox = { innerTextField -> innerTextField() })
        }
        1 -> {
      Row(modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(20.dp),
          verticalAlignment = Alignment.CenterVertically) {
          // The weighted spacer takes all free width, pushing both options to the right end, with
          // 20 dp between each child.
          Spacer(Modifier.weight(1f))
          // state.sex 0 selects the first option and 1 the second; any other value leaves both
          // unselected. A click always reports that option's fixed 0 or 1.
          SexRadio("\u7537", state.sex == 0) { (onChange as (Int) -> Unit)(0) }
          SexRadio("\u5973", state.sex == 1) { (onChange as (Int) -> Unit)(1) }
        }
        }
        else -> {
      // Unlike the nickname row, this field is not single-line and is start-aligned; its height
      // grows from 60 dp to a 140 dp cap.
      BasicTextField(value = state.signature,
          onValueChange = onChange as (String) -> Unit,
                  modifier = Modifier
                              .fillMaxWidth()
                              .heightIn(min = 60.dp, max = 140.dp),
                  textStyle = MaterialTheme.typography.bodyMedium.copy(
                              color = ColorTextPrimary,
                              fontSize = 14.sp),
                  cursorBrush = SolidColor(ColorPrimary),
                  decorationBox = { innerTextField -> innerTextField() })
        }
    }
  }
}
