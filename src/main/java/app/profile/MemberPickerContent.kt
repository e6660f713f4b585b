/*
 * Draws a full-screen member picker as one column: a header row with a title and two rounded
 * buttons, a horizontal chip strip built from members when that list is non-empty, a search field
 * bound to queryState, and a body that shows one of three states. Every click and input handler is
 * created through remember, so recomposition reuses the same object until one of its keys changes.
 * The confirm label reads selectionState.value, so a change to the selection set redraws the
 * count. The body's branch order decides what shows: an empty candidates list comes before
 * searching, and results are listed only when neither applies.
 */
package app.profile

import I3.ActionHandler
import I3.LazyListLambda
import I3.ListContentLambda
import I3.StateCallbackAction
import I3.StateSetterLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * 群成员选择容器。
 */
class MemberPickerContent(
    val members: List<Member>,
    val candidates: ArrayList<Member>,
    val searching: Boolean,
    val searchResults: List<Member>,
    val selectionState: MutableState<Set<Long>>,
    val selectedIds: Set<Long>,
    val query: String,
    val onQueryChange: (Any?) -> Unit,
    val queryState: MutableState<String>,
) {
    /**
     * Kept as a property, so the header Text reads a string fixed once for each instance.
     */
    val title = "\u9009\u62e9\u6210\u5458"

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // 顶部栏
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.TextPrimary,
                    modifier = Modifier.weight(1f),
                )
                // Rebuilt only when candidates, selectionState or selectedIds change. The handler
                // gets those three values and the literal 5, and the Surface below uses it as its
                // click action.
                val onCancel = remember(candidates, selectionState, selectedIds) { ActionHandler(candidates, selectedIds, selectionState, 5) }
                Surface(
                    modifier = Modifier.clickable(onClick = onCancel),
                    shape = RoundedCornerShape(20.dp),
                    color = Color(0xFFFFE8EC),
                ) {
                    Text(
                        text = "\u53d6\u6d88",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.TextSecondary,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Keyed on onQueryChange and selectionState. It holds the MutableState object
                // itself rather than its current value, so the remembered instance stays the same
                // while the set inside changes.
                val onConfirmClick = remember(onQueryChange, selectionState) { StateCallbackAction(4, selectionState, onQueryChange) }
                Surface(
                    modifier = Modifier.clickable(onClick = onConfirmClick),
                    shape = RoundedCornerShape(20.dp),
                    color = AppColors.Primary.copy(alpha = 0.14f),
                ) {
                    // Read inside the Surface content, so a change to the selection set redraws
                    // this label. For example, a set holding three ids puts 3 in the parentheses.
                    val selectedCount = selectionState.value.size
                    Text(
                        text = "\u786e\u5b9a ($selectedCount)",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
                    )
                }
            }

            // On an empty members list the whole chip row is skipped, so no LazyRow takes space
            // under the header.
            if (members.isNotEmpty()) {
                // Remembered for each members list. The row content is built from that list and
                // the literal 2.
                val chipsContent = remember(members) { LazyListLambda(members, 2) }
                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = chipsContent,
                )
            }

            // 搜索
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFFF3F4F6))
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Outlined.Search,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.IconTint,
                )
                Spacer(modifier = Modifier.width(6.dp))
                // remember has no keys here, so this setter is created once at this call site and
                // reused across recompositions.
                val onValueChange = remember { StateSetterLambda(queryState, 4) }
                // The shown text comes from queryState.value, not from the query parameter. Typing
                // therefore updates the field through the state, while query is only passed on to
                // the result list.
                BasicTextField(
                    value = queryState.value,
                    onValueChange = onValueChange,
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = AppColors.TextPrimary, fontSize = 14.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        if (queryState.value.isEmpty()) {
                            // The placeholder is drawn only while the state text is empty.
                            // innerTextField is still called after it, so the editable field stays
                            // present under the placeholder.
                            Text(
                                text = "\u641c\u7d22\u7fa4\u6210\u5458...",
                                fontSize = 14.sp,
                                color = AppColors.TextSecondary,
                            )
                        }
                        innerTextField()
                    },
                )
            }

            // Order of checks: an empty candidates list shows the empty message even while
            // searching is true. With candidates present, the spinner replaces the list until
            // searching is false.
            if (candidates.isEmpty()) {
                // weight(1f) gives this box the height left below the header, chips and search
                // row, so the message is centred in that remaining area.
                Box(modifier = Modifier.weight(1f).fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    Text(text = "\uD83C\uDF3F \u6682\u65E0\u53EF\u9009\u6210\u5458", fontSize = 14.sp, color = AppColors.TextSecondary)
                }
            } else if (searching) {
                Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = AppColors.Primary,
                            strokeWidth = 2.dp,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(text = "\u641c\u7d22\u4e2d...", fontSize = 13.sp, color = AppColors.TextSecondary)
                    }
                }
            } else {
                // Keyed on all four inputs, so the list content is rebuilt when results, selection
                // or query change. The rows come from searchResults, not from candidates.
                val listContent = remember(searchResults, selectionState, selectedIds, query) {
                    ListContentLambda(searchResults, selectedIds, selectionState, query)
                }
                // As with the other branches, weight(1f) limits the list to the remaining height,
                // so it scrolls inside that space instead of pushing the header away.
                LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(), content = listContent)
            }
        }
    }
}
