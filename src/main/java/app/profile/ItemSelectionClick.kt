package app.profile

import androidx.compose.runtime.MutableState

/**
 * A picker row's click (kind 0 the row, 1 its radio button): toggles the item in selectedState;
 * an item already in selectedIds is shown but can't be toggled.
 */
class ItemSelectionClick(
    private val item: HollowPickerItem,
    private val selectedIds: Set<Long>,
    private val selectedState: MutableState<Set<Long>>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (item.userId in selectedIds) return
        val picked = selectedState.value
        selectedState.value = if (item.userId in picked) picked - item.userId else picked + item.userId
    }
}
