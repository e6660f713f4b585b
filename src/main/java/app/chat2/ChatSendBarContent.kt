/*
 * Draws the chat input bar as a composable held in an object: a divider, an optional quote strip
 * with a cancel control, then one row whose contents depend on the shared recordingState. In
 * recording mode the row holds only the mode button and the voice button. Otherwise it holds the
 * text field, the optional mention button, the emoji button and either a plus or a send button.
 * The bar keeps no text of its own: input, quote, busy flags and panel visibility come from the
 * passed ChatDetailUiState, and every user action goes back through the constructor callbacks.
 */
package app.chat2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ChatColors

/**
 * recordingState is the only state the bar writes. It is held by the caller, so the caller sees
 * each mode switch, and a new instance built with the same MutableState keeps the mode.
 */
class ChatSendBarContent(
    private val state: ChatDetailUiState,
    private val onCancelClick: () -> Unit,
    private val onModeToggle: () -> Unit,
    private val trailingContent: (@Composable () -> Unit),
    private val showMentionButton: Boolean,
    private val onMentionClick: () -> Unit,
    private val showPlusButton: Boolean,
    private val onPlusClick: () -> Unit,
    private val sendAction: () -> Unit,
    private val recordingState: MutableState<Boolean>,
    private val onTextChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            HorizontalDivider(thickness = 0.5.dp, color = ChatColors.Divider)
            val quoteMessage = state.quoteMessage
            if (quoteMessage != null) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ChatColors.QuoteBackground)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The sender label falls back in order: self gets a fixed label, then a
                    // non-blank senderName, then senderId with a prefix, otherwise null. For
                    // example, isSelf false, a blank senderName and senderId 42 give the prefixed
                    // id label.
                    val sender = if (quoteMessage.isSelf) "我" else quoteMessage.senderName?.takeIf { it.isNotBlank() }
                        ?: quoteMessage.senderId?.let { "用户 $it" }
                    val content = quoteMessage.preview
                        .ifBlank { "消息" }
                    // With a null sender only the preview is shown, so the line never starts with
                    // a bare colon.
                    val composed = if (sender != null && sender.isNotBlank()) sender + ": " + content else content
                    Text(
                        text = "引用: " + composed,
                        modifier = Modifier.weight(1f),
                        color = ChatColors.TextSecondary,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = "\u00d7",
                        modifier = Modifier
                            .clickable(onClick = onCancelClick)
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        color = ChatColors.TextSecondary,
                        fontSize = 18.sp
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val modeIcon = if (recordingState.value) "\u2328" else "\uD83C\uDF99"
                val isRecordingMode = recordingState.value
                // Keyed on state so the lambda sees the current emojiPanelVisible; recordingState
                // is read at click time, so that value never goes stale.
                val onModeClick = remember(state, onModeToggle) {
                    {
                        // Entering recording mode while the emoji panel is visible first fires the
                        // same toggle the emoji button uses, as if that button had been pressed.
                        if (!recordingState.value && state.emojiPanelVisible) {
                            onModeToggle()
                        }
                        recordingState.value = !recordingState.value
                    }
                }
                ChatRoundButton(modeIcon, isRecordingMode, onModeClick)
                val input = state.input
                val sending = state.sending
                val uploading = state.uploading
                if (recordingState.value) {
                    // Sending or uploading disables the voice button, just as it disables the text
                    // field and the send button.
                    VoiceHoldButton(Modifier.weight(1f), !sending && !uploading, trailingContent)
                } else {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 38.dp)
                            .clip(RoundedCornerShape(18.dp))
                            .background(ChatColors.InputBackground)
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The hint sits under the field in the same Box and disappears on any
                        // character, even a single space.
                        if (input.isEmpty()) {
                            Text(text = "说点什么...", color = ChatColors.TextHint, fontSize = 14.sp)
                        }
                        // The field only shows state.input, so typed text appears only after
                        // onTextChange leads to a new state that holds it.
                        BasicTextField(
                            value = state.input,
                            onValueChange = onTextChange,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = !sending && !uploading,
                            textStyle = TextStyle(color = ChatColors.TextPrimary, fontSize = 14.sp),
                            singleLine = false,
                            maxLines = 4,
                            cursorBrush = SolidColor(ChatColors.Accent)
                        )
                    }
                }
                if (showMentionButton && !recordingState.value) {
                    ChatRoundButton("@", onClick = onMentionClick)
                }
                if (!recordingState.value) {
                    ChatRoundButton("\u263a", state.emojiPanelVisible, onModeToggle)
                }
                // Only the uploading flag counts here; while it is true the send button shows,
                // though disabled with the busy label.
                val hasAttachments = state.uploading
                if (!recordingState.value) {
                    // Blank input with no attachments shows "+" instead of send, so whitespace
                    // alone cannot be sent. An attachment being uploaded brings back the send button.
                    if (input.isBlank() && !hasAttachments) {
                        ChatRoundButton("+", showPlusButton, onPlusClick)
                    } else {
                        // Busy state keeps the button visible but disabled, so a second tap cannot
                        // send again while a send or upload is in progress.
                        ChatSendButton(
                            text = if (!uploading && !sending) "发送" else "...",
                            enabled = !sending && !uploading,
                            onClick = sendAction
                        )
                    }
                }
            }
        }
    }
}
