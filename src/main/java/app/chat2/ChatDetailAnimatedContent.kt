/*
 * Draws the chat detail overlay as the body of an animated-visibility block, using the
 * ChatDetailUiState and callbacks given to the constructor. Each call derives visibility from the
 * send and upload flags and wraps the three click callbacks into remembered objects. It then hands
 * everything to ConversationScreens.ChatDetailOverlay, with a trace section around the work
 * whenever tracing is active.
 */
package app.chat2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import screens.ConversationScreens

class ChatDetailAnimatedContent(
    private val uiState: ChatDetailUiState,
    private val onPinnedClick: c.g_2,
    private val onEmojiClick: c.g_2,
    private val onMentionClick: c.g_2,
    private val expanded: Boolean,
    private val onDismiss: h4.a_2,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * There is no skip check, so the body runs in full on each invocation, and scope is never
     * read.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                1655236362, changed, -1,
                "com.example.chatapp.android.feature.chat.ui.ChatDetailScreen.<anonymous>.<anonymous>.<anonymous> (ChatDetailScreen.kt:599)"
            )
        }
        // For example, sending = false with uploading = true gives false and hides the overlay.
        val visible1 = !uiState.sending && !uiState.uploading

        composer.startReplaceGroup(-205499884)
        // The wrapper is keyed on the callback instance, so the one with index 0 is rebuilt only
        // when a different onPinnedClick object arrives and the overlay keeps one object across
        // recompositions; the emoji and mention wrappers follow the same rule with indexes 1 and
        // 2.
        val pinnedClick: h4.a_2 = composer.cache(composer.changedInstance(onPinnedClick)) {
            MimeTypePicker(onPinnedClick, 0)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-205491692)
        val emojiClick: h4.a_2 = composer.cache(composer.changedInstance(onEmojiClick)) {
            MimeTypePicker(onEmojiClick, 1)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-205483707)
        val mentionClick: h4.a_2 = composer.cache(composer.changedInstance(onMentionClick)) {
            MimeTypePicker(onMentionClick, 2)
        }
        composer.endReplaceGroup()
        ConversationScreens.ChatDetailOverlay(
            visible = visible1,
            onPinnedClick = pinnedClick,
            onEmojiClick = emojiClick,
            onMentionClick = mentionClick,
            pinnedExpanded = expanded,
            isReceipt = uiState.isReceipt,
            onPinnedDismiss = onDismiss,
            composer,
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
