/*
 * Renders one row of a lazy conversation list. It takes the item at the given index and derives
 * its selection flags from a shared MutableState that holds the selected conversation id. It then
 * passes the item and four remembered callbacks to ConversationRows.SwipeableConversationRow. Each
 * callback is cached in its own replace group and is rebuilt only when its keys change, and every
 * row built from one instance reads the same selection state.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.chat.ConversationItemUi
import app.dispatch.CallbackWrapper
import app.dispatch.OpenCallback

class ConversationItemContent(
    private val conversations: List<ConversationItemUi>,
    private val onRefresh: h4.k_2,
    private val onOpen: h4.k_2,
    private val selectedState: MutableState<String?>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 6 describe the scope: when the caller leaves them at 0 the composer is asked,
        // giving 4 for changed or 2 for unchanged, and bits 0x30 are filled the same way for the
        // index with 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip the row when neither the scope nor the index changed
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // index must lie within conversations, otherwise this lookup throws.
            val item = conversations[index]
            composer.startReplaceGroup(-436610489)
            val palette = ConversationRows.avatarGradients
            // When the state holds "a", row "a" is selected and every row is in selection mode,
            // while null clears both flags.
            val selected = selectedState.value == item.conversationId
            val selectionMode = selectedState.value != null
            composer.startReplaceGroup(1509943814)
            val onClick: h4.a_2 = composer.cache(composer.changed(item)) {
                CallbackWrapper(4, item, selectedState)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1509946339)
            // Keyed on the constant false, so the wrapper is built on the first composition and
            // reused after that.
            val onLongPress: h4.a_2 = composer.cache(false) { FlagSetter(selectedState, 0) }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1509948457)
            // The non-short-circuit or makes both changed calls run on every pass, and a new
            // onRefresh or a new item rebuilds the wrapper.
            val onPin: h4.a_2 = composer.cache(composer.changed(onRefresh) or composer.changed(item)) {
                CallbackWrapper(5, onRefresh, item)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1509950921)
            val onDelete: h4.a_2 = composer.cache(composer.changed(onOpen) or composer.changed(item)) {
                OpenCallback(onOpen, item, selectedState)
            }
            composer.endReplaceGroup()
            ConversationRows.SwipeableConversationRow(
                item = item,
                selected = selected,
                selectionMode = selectionMode,
                onClick = onClick,
                onLongPress = onLongPress,
                onPin = onPin,
                onDelete = onDelete,
                composer,
                24576
            )
            // Closes the group opened before the palette and selection were read.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
