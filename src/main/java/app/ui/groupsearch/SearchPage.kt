/*
 * Generic search screen for any result type: the caller owns the keyword and the results, and the
 * lambdas id, line and detail turn each result into a key and two lines of text. Typing only
 * reports through onKeywordChange, so the field shows whatever keyword the caller passes back in.
 */
package app.ui.groupsearch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The search page of friend and group search: a back row with [title], the keyword field, a spinner
 * while [loading], the [error] if any, and one row per result (its [line] over its [detail]) that
 * calls [onOpen] with the result's id.
 */
@Composable
fun <T> SearchPage(
    title: String,
    keyword: String,
    onKeywordChange: (String) -> Unit,
    placeholder: String,
    loading: Boolean,
    error: String?,
    results: List<T>,
    id: (T) -> Long,
    line: (T) -> String,
    detail: (T) -> String,
    onBack: () -> Unit,
    onOpen: (Long) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    Column(modifier = Modifier.fillMaxSize().background(AppColors.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("返回") }
            Text(title, color = AppColors.titleText, fontSize = 18.sp)
        }
        OutlinedTextField(
            value = keyword,
            onValueChange = onKeywordChange,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
            placeholder = { Text(placeholder) },
            keyboardOptions = keyboardOptions,
            singleLine = true,
        )
        // The spinner and the error text appear above the list rather than in its place, so
        // earlier results stay visible while loading or after an error.
        if (loading) CircularProgressIndicator(modifier = Modifier.padding(16.dp), color = AppColors.accent)
        error?.let { Text(it, modifier = Modifier.padding(16.dp), color = AppColors.error) }
        // fillMaxSize lets the list take the height left under the field, the spinner and the
        // error.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The id doubles as the lazy-list key, and Compose throws on duplicate keys, so two
            // results with the same id would crash the list.
            items(results, key = id) { result ->
                Column(modifier = Modifier.fillMaxWidth().clickable { onOpen(id(result)) }.padding(16.dp)) {
                    Text(line(result), color = AppColors.textPrimary, fontSize = 16.sp)
                    Text(detail(result), color = AppColors.textTertiary, fontSize = 13.sp)
                }
                // A divider follows every row, the last one included.
                HorizontalDivider(color = AppColors.divider)
            }
        }
    }
}
