/*
 * Renders one of two small input panels, chosen when the object is built: a single-line search
 * bar, or a join-request form with a title, a text field and a character counter. The secondary
 * constructors fix an integer mode, and invoke() switches on it each time it is composed. The
 * class holds no state of its own. Every edit goes out through onQueryChange, and the caller must
 * build a new instance with the updated text for the change to appear.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * Represents the group panel content, which acts as a functional composable
 * that can either display a search bar or a join request panel.
 *
 * @param query The search query, or the group name in the join panel.
 * @param placeholder The placeholder of the search bar, or the request text in the join panel.
 * @param onQueryChange Callback triggered whenever the edited text changes.
 */
class GroupPanelContent private constructor(
    private val mode: Int,
    private val query: String,
    private val placeholder: String,
    private val onQueryChange: (String) -> Unit,
) {
    /**
     * Search mode (mode 1) with a fixed default placeholder; only this mode uses query as the
     * edited text.
     */
    constructor(
        query: String,
        onQueryChange: (String) -> Unit
    ) : this(1, query, "ID / 昵称 / 用户名 / 备注", onQueryChange)

    /**
     * Join mode (mode 0): query is the group name shown in the title, and placeholder is the
     * editable request text.
     */
    constructor(
        query: String,
        placeholder: String,
        onQueryChange: (String) -> Unit
    ) : this(0, query, placeholder, onQueryChange)

    @Composable
    operator fun invoke() {
        // Only 0 selects the join panel; 1 and any other value fall through to the search bar.
        when (mode) {
            0 -> JoinPanel()
            else -> SearchBar()
        }
    }

    @Composable
    private fun JoinPanel() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "确认申请加入'$query'",
                color = AppColors.textPrimary,
                fontSize = 13.sp
            )
            // The field shows and edits placeholder, not query, so onQueryChange receives the new
            // request text in this mode.
            OutlinedTextField(
                value = placeholder,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { JoinDialogPlaceholder() },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                singleLine = true,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = AppColors.accent,
                    unfocusedBorderColor = AppColors.divider
                )
            )
            // Counts the characters of the request text against 50; for example, a 12-character
            // message reads 12/50.
            Text(
                text = "${placeholder.length}/50",
                color = AppColors.textSecondary,
                fontSize = 11.sp,
                modifier = Modifier.align(Alignment.End)
            )
        }
    }

    @Composable
    private fun SearchBar() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "🔍",
                modifier = Modifier.padding(end = 6.dp),
                color = AppColors.textSecondary,
                fontSize = 13.sp
            )
            // Weight 1 lets the field take all the width left after the icon and the optional
            // clear button.
            Box(modifier = Modifier.weight(1f)) {
                // BasicTextField has no placeholder slot, so the hint is drawn underneath the
                // field in the same Box, and only while the query is empty.
                if (query.isEmpty()) Text(text = placeholder, color = AppColors.textHint, fontSize = 13.sp)
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = AppColors.textInput, fontSize = 13.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    singleLine = true,
                    cursorBrush = SolidColor(AppColors.accent)
                )
            }
            // The clear button exists only when there is text. Clicking it sends an empty string,
            // and once the caller passes that empty query back, the hint shows again.
            if (query.isNotEmpty()) {
                // Clear button
                Box(
                    modifier = Modifier
                        .size(18.dp)
                        .clip(CircleShape)
                        .background(AppColors.divider)
                        .clickable { onQueryChange("") },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "×",
                        color = AppColors.textMuted,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
