/*
 * Draws one row of a lazy picker list: an avatar, a single-line name and a radio button that is
 * selected when the item's userId is in selectedState. Clicking the row or the radio button runs
 * an ItemSelectionClick built from the same item, selectedIds and selectedState. The radio button
 * is disabled for ids already in selectedIds.
 */
package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.component.SoulAvatar
import app.theme.AccentColor
import app.theme.DisabledGrayColor
import app.theme.TextPrimaryColor

@Composable
fun LazyItemScope.GroupSelectionItem(
    items: List<HollowPickerItem>,
    selectedIds: Set<Long>,
    selectedState: MutableState<Set<Long>>,
    index: Int,
) {
    // index must lie within items, or the lookup throws IndexOutOfBoundsException.
    val item: HollowPickerItem = items[index]
    // Reading selectedState.value here makes the row recompose whenever a new selected set is
    // assigned.
    val contains: Boolean = selectedState.value.contains(item.userId)
    // Entries whose id is in selectedIds are shown but cannot be toggled
    val alreadySelected: Boolean = selectedIds.contains(item.userId)
    // Keyed on the inputs so recomposition reuses the handler until one of them changes; the row
    // passes 0 where the radio handler passes 1.
    val onRowClick = remember(selectedIds, selectedState, item) {
        ItemSelectionClick(item, selectedIds, selectedState, 0)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onRowClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SoulAvatar(item.name, item.avatarUrl, size = 45.dp, showBadge = item.online)
        // weight(1f) gives the name column the remaining width, which keeps the radio button at
        // the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
        ) {
            Text(
                text = item.name,
                color = TextPrimaryColor,
                fontSize = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        val onRadioClick = remember(selectedIds, selectedState, item) {
            ItemSelectionClick(item, selectedIds, selectedState, 1)
        }
        // Disabling the radio blocks only its own click; the row's clickable has no enabled check
        // and still runs onRowClick.
        RadioButton(
            selected = contains,
            onClick = onRadioClick,
            enabled = !alreadySelected,
            colors = RadioButtonDefaults.colors(
                selectedColor = AccentColor,
                unselectedColor = AccentColor.copy(alpha = 0.45f),
                disabledSelectedColor = AccentColor,
                disabledUnselectedColor = DisabledGrayColor,
            ),
        )
    }
}
