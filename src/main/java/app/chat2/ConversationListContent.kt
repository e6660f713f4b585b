/*
 * Fills a box with the conversation list. It caches a GroupListContent built from the search
 * results, query, selected id, three callbacks and a shared selection state, then passes it as the
 * content of ConversationScreens.ConversationList together with the list state. The list gets no
 * items or keys of its own and has user scrolling turned off, so every row comes from that content
 * object. The whole body is skipped when the caller reports unchanged inputs and the composer
 * allows skipping.
 */
package app.chat2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.chat.ConversationItemUi
import screens.ConversationScreens

class ConversationListContent(
    private val listState: A.N_2,
    private val searchResults: List<ConversationItemUi>,
    private val searchText: String,
    private val selectedId: String,
    private val onRefresh: h4.a_2,
    private val onOpen: h4.k_2,
    private val onLongPress: h4.k_2,
    private val selection: MutableState<String?>,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Skipping needs bit 16 set and bit 1 clear: changed = 16 skips, while changed = 17 or 0
        // composes. The box scope is never compared.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    647454742, changed, -1,
                    "com.example.chatapp.android.feature.chat.ui.ConversationListScreen.<anonymous>.<anonymous>.<anonymous> (ConversationListScreen.kt:353)"
                )
            }
            // The six keys are joined with non-short-circuit or, so every changed call runs each
            // time, and a change in any one of them rebuilds the content.
            composer.startReplaceGroup(1623427595)
            // The selection state is not a key: the content reads it on its own
            val content: h4.k_2 = composer.cache(
                composer.changedInstance(searchResults) or composer.changed(searchText) or
                    composer.changed(selectedId) or composer.changed(onRefresh) or
                    composer.changed(onOpen) or composer.changed(onLongPress)
            ) {
                GroupListContent(
                    searchResults,
                    searchText,
                    selectedId,
                    onRefresh,
                    onOpen,
                    onLongPress,
                    selection
                )
            }
            composer.endReplaceGroup()
            // empty is passed as false even when searchResults has no entries, so an empty state
            // is left to the content.
            ConversationScreens.ConversationList(
                modifier = androidx.compose.foundation.layout.c_2.c,
                listState = listState,
                contentPadding = androidx.compose.foundation.layout.a_2.b(20, 4),
                userScrollEnabled = false,
                verticalArrangement = z.m_2.g(8),
                items = null,
                keyAt = null,
                empty = false,
                content = content,
                composer,
                24966,
                232
            )
            // Ends the trace section opened at the top of the composed branch.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
