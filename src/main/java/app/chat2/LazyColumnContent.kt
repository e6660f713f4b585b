/*
 * Builds the content of a chat message lazy list: one row for each item in uiState, keyed by its
 * id, then an optional footer. Every row gets the same callbacks and the same MutableState
 * holders, so selection, menu, reply, preview, editing, highlight and playback state are shared by
 * all rows.
 */
package app.chat2

import app.ui.actions.ItemActions
import app.ui.state.ModifierState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

internal class LazyColumnContent(
    val uiState: ChatUiState3,
    val isGroupChat: Boolean,
    val onAvatarClick: (Any?) -> Unit,
    val onMessageClick: (Any?) -> Unit,
    val onMessageLongClick: (Any?) -> Unit,
    val onRetryClick: (Any?) -> Unit,
    val modifierState: ModifierState,
    val itemActions: ItemActions,
    val onImageClick: (Any?) -> Unit,
    val selectedMessage: MutableState<Any?>,
    val playingMessageId: MutableLongState,
    val menuExpanded: MutableState<Any?>,
    val replyTarget: MutableState<Any?>,
    val previewImage: MutableState<Any?>,
    val editingMessage: MutableState<Any?>,
    val highlightedMessage: MutableState<Any?>
):(LazyListScope) -> Unit{

    override fun invoke(scope: LazyListScope) {
        // Keying by id keeps each row's state attached to its message when items are added or
        // moved. Compose rejects duplicate keys, so ids must be unique within items.
        scope.items(items = uiState.items,
            key = { it.id }) { item ->
            ItemsIndexedContent(item, uiState, isGroupChat, onAvatarClick, onMessageClick, onMessageLongClick,
                onRetryClick, modifierState, itemActions, onImageClick,
                selectedMessage, playingMessageId, menuExpanded, replyTarget, previewImage, editingMessage,
                highlightedMessage)
        }
        // Footer: loading indicator while more items load, end marker once everything is loaded
        if (uiState.isLoadingMore) {
            // The loading footer wins over the end marker. The end marker appears only when not
            // loading and the list has items, so an empty finished list shows no footer.
            scope.item { LoadingMoreItem() }
        } else if (uiState.noMoreData && uiState.items.isNotEmpty()) {
            scope.item { NoMoreDataItem() }
        }
    }
}
