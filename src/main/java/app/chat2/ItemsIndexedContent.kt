/*
 * Renders one chat message row for an indexed lazy list. It reads the message at the index,
 * derives display values from the shared states and uiState, and builds or reuses per-message
 * callbacks in the composer's remembered slots. It then emits ChatMessageItem, followed by an
 * optional TimeDivider. The work sits in nested replace groups whose start and end calls must stay
 * paired. Remembered values are read by position within each group, so reordering those reads
 * would mix up stored callbacks.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.chat.ChatMessageUi
import chatui.ChatMessageItem
import chatui.TimeDivider
import composeutil.nextRememberedValue
import player.PlayerSource
import ui.ModifierState
import uistate.StateSetter

class ItemsIndexedContent(
    val items: List<ChatMessageUi>,
    val uiState: ChatUiState3,
    val enabled: Boolean,
    val onItemClick: (ChatMessageUi) -> Unit,
    val onItemLongClick: (ChatMessageUi) -> Unit,
    val onItemDrag: (ChatMessageUi) -> Unit,
    val onItemSwipe: (ChatMessageUi) -> Unit,
    val modifierState: ModifierState,
    val repository: PlayerSource,
    val onItemFooter: (ChatMessageUi) -> Unit,
    val selectedId: MutableState<Long?>,
    val lastTime: MutableLongState,
    val currentId: MutableState<Long?>,
    val isPlaying: MutableState<Boolean>,
    val hoverState: MutableState<Boolean>,
    val pressState: MutableState<Boolean>,
    val dragState: MutableState<Boolean>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Compose change flags for the item scope and the index
        var dirty = if ((changed and 6) == 0) (if (composer.changed(lazyItemScope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
        // The body is skipped only when the masked flags match the pattern tested here and the
        // composer reports skipping. Otherwise every value below is recomputed.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
            }
            val i = items[index]
            composer.startReplaceGroup(-1948611236)
            val later = uiState.messages.getOrNull(index+1)
            // the time divider is shown unless the next message is at most 10 minutes older
            val timeVisible = !(later != null && i.sendTime - later.sendTime <= 10*60*1000L)
            val centered = selectedId.value == i.localId
            // A message with no recorded duration shows 0.
            val duration = uiState.durations[i.localId] ?: 0L
            val position = lastTime.longValue
            val playingId = currentId.value
            val playable = isPlaying.value

            composer.startReplaceGroup(-2141047338)
            val hoverChanged = composer.changed(i)
            var hoverValue = composer.rememberedValue()
            // The hover setter is rebuilt only when the message differs from the last composition
            // or the slot is still empty. The press setter below follows the same rule.
            if (hoverChanged || hoverValue === Composer.Empty) {
                hoverValue = MessageStateSetter(i, hoverState, 0)
                composer.updateRememberedValue(hoverValue)
            }
            val onHover = hoverValue as Function1<*, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(-2141043692)
            val pressChanged = composer.changed(i)
            var pressValue = composer.rememberedValue()
            if (pressChanged || pressValue === Composer.Empty) {
                pressValue = MessageStateSetter(i, pressState, 1)
                composer.updateRememberedValue(pressValue)
            }
            val onPress = pressValue as Function1<*, *>
            composer.endReplaceGroup()

            composer.startReplaceGroup(-2141032090)
            // Besides a changed message, a different repository instance also forces a new toggle,
            // because the toggle captures it.
            val toggleChanged = composer.changed(i) or composer.changedInstance(repository)
            var toggleValue = composer.rememberedValue()
            if (toggleChanged || toggleValue === Composer.Empty) {
                toggleValue = PlaybackToggle(i, repository, currentId, isPlaying)
                composer.updateRememberedValue(toggleValue)
            }
            val onTogglePlay = toggleValue as Function1<*, *>
            // The drag setter shares the toggle's group. It is created only while its slot is
            // empty and is never rebuilt, since nothing it captures is compared.
            var dragValue = nextRememberedValue(composer, -2141009235)
            if (dragValue === Composer.Empty) {
                dragValue = StateSetter(dragState, 3)
                composer.updateRememberedValue(dragValue)
            }
            val onDragChange = dragValue as Function1<*, *>
            composer.endReplaceGroup()

            ChatMessageItem(i, enabled, centered, duration, position, playingId, playable, onItemClick, onHover,
                onPress, onItemLongClick, onItemDrag, onItemSwipe, modifierState, onTogglePlay, onDragChange,
                onItemFooter, composer, 0, 196608)
            composer.startReplaceGroup(-2141006719)
            // For the last message, getOrNull returns null, so the divider always shows. With send
            // times 1,000,000 and 300,000, the gap of 700,000 exceeds 600,000, so it also shows.
            if (timeVisible) {
                TimeDivider(i.sendTime, composer, 0)
            }
            composer.endReplaceGroup()
            // Closes the group opened before the message was read. Without it, the composer's
            // group nesting would be left unbalanced.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
