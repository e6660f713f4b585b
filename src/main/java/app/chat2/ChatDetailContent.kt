/*
 * Builds the chat detail screen as one column: top bar, optional pinned-message bar, a reversed
 * message list with a loading overlay and a back-to-bottom chip, a send-failure banner, and then
 * either a restriction tip or the input controls with two animated panels. The function owns no
 * state. It reads uiState and writes into MutableState holders supplied by the caller, such as the
 * highlight, menu, reply, delete and attach-panel flags, which the list items and input callbacks
 * change directly. Callbacks are wrapped in remember, so the same lambda instance is kept across
 * recompositions until one of its keys changes.
 */
package app.chat2

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.PinnedMessageUi
import app.theme.AppColors
import app.ui.lambdas.ConversationScreens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ChatDetailContent(
    uiState: ChatDetailUiState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onDismissPinned: () -> Unit,
    onPinnedClick: () -> Unit,
    showHeader: Boolean,
    onSend: () -> Unit,
    onInputChange: (String) -> Unit,
    onRetryClick: () -> Unit,
    onEmojiClick: () -> Unit,
    onVoiceClick: () -> Unit,
    onMoreClick: () -> Unit,
    onMention: (String, String) -> Unit,
    pinnedTarget: MutableState<PinnedMessageUi?>,
    listState: LazyListState,
    onResend: (id: String) -> Unit,
    onCopy: (String) -> Unit,
    onRecall: (String) -> Unit,
    onDelete: (String) -> Unit,
    clipboardManager: ClipboardManager,
    hapticFeedback: HapticFeedback,
    onAvatarClick: (String) -> Unit,
    scope: CoroutineScope,
    highlightedMessageId: MutableState<String?>,
    highlightStartedAt: MutableLongState,
    menuMessageId: MutableState<String?>,
    actionMessageId: MutableState<String?>,
    previewImageUrl: MutableState<String?>,
    replyMessageId: MutableState<String?>,
    deleteMessageId: MutableState<String?>,
    isAtBottom: State<Boolean>,
    attachPanelVisible: MutableState<Boolean>,
    imagePicker: ManagedActivityResultLauncher<*, *>,
    cameraLauncher: ManagedActivityResultLauncher<*, *>,
    filePicker: ManagedActivityResultLauncher<*, *>,
    onDismissPanel: () -> Unit,
    onQuickReply: (String) -> Unit,
    onStickerSelect: (String) -> Unit,
    onQuickPanelClose: () -> Unit,
    onQuickPanelMore: () -> Unit,
) {
    // isNotBlank also rejects a title made only of whitespace, which falls back to the fixed
    // label.
    val topBarTitle = when {
        uiState.title.isNotBlank() -> uiState.title
        else -> "会话"
    }

    // imePadding and navigationBarsPadding shrink the whole column, so the input area sits above
    // the keyboard and the navigation bar instead of under them.
    Column(modifier = Modifier.fillMaxSize().imePadding().navigationBarsPadding()) {
        ConversationScreens.TopBar(
            title = topBarTitle,
            onBack = onBack,
            onRetry = onRetry
        )

        val pinnedUi = uiState.pinnedMessage
        // The bar is hidden when there is no pinned message or uiState marks it as dismissed for
        // now. Dismissing goes through onDismissPinned, not through local state.
        if (pinnedUi != null && !uiState.pinnedDismissedTemporarily) {
            // pinnedTarget is written before onPinnedClick runs, so anything that reads
            // pinnedTarget inside that callback already sees the tapped message.
            val onPinnedBarClick: () -> Unit = remember(pinnedUi, onPinnedClick) {
                {
                    pinnedTarget.value = pinnedUi
                    onPinnedClick()
                }
            }
            ConversationScreens.PinnedMessageBar(pinnedUi, onDismissPinned, onPinnedBarClick)
        }

        // weight(1f) gives the list area all the height left after the bars above and the input
        // area below.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // The state holders are captured but are not keys, so the list content is rebuilt only
            // when uiState, showHeader or one of the listed callbacks changes. Writes to the
            // holders do not recreate this lambda.
            val listContent: LazyListScope.() -> Unit = remember(
                uiState,
                showHeader,
                onResend,
                onCopy,
                onRecall,
                onDelete,
                clipboardManager,
                hapticFeedback,
                onAvatarClick
            ) {
                {
                    chatMessageItems(
                        uiState,
                        showHeader,
                        onResend,
                        onCopy,
                        onRecall,
                        onDelete,
                        clipboardManager,
                        hapticFeedback,
                        onAvatarClick,
                        highlightedMessageId,
                        highlightStartedAt,
                        menuMessageId,
                        actionMessageId,
                        previewImageUrl,
                        replyMessageId,
                        deleteMessageId
                    )
                }
            }
            // Newest message sits at index 0 because the list is reversed.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(vertical = 8.dp),
                reverseLayout = true,
                verticalArrangement = Arrangement.spacedBy(2.dp),
                content = listContent
            )

            // The spinner is drawn over the list rather than in its place, so messages that are
            // already loaded stay visible while loading.
            if (uiState.loading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Accent, strokeWidth = 2.dp)
                }
            }

            // The chip shows only when the list is scrolled away from the newest message and there
            // is at least one message. Scrolling to index 0 lands on the newest message, because
            // the layout is reversed.
            if (!isAtBottom.value && uiState.messages.isNotEmpty()) {
                val onScrollToBottom: () -> Unit = remember(scope, listState) {
                    { scope.launch { listState.animateScrollToItem(0) } }
                }
                // Modifier order matters: clip comes before background so the white fill is
                // rounded, and clickable comes before the inner padding so the whole pill responds
                // to taps.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 16.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(Color.White)
                        .border(1.dp, AppColors.Divider, RoundedCornerShape(16.dp))
                        .clickable(onClick = onScrollToBottom)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    Text(
                        text = "回到底部",
                        color = AppColors.Primary,
                        fontSize = 12.sp
                    )
                }
            }
        }

        if (uiState.sendFailed) {
            // A failure message from uiState wins. Without one, a fixed generic reason is shown.
            val reason = uiState.sendFailureMessage ?: "发送失败（上传失败/网络异常/未连上 WS）"
            Text(
                text = reason,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.ErrorBackground)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                color = AppColors.Error,
                fontSize = 12.sp
            )
        }

        // isNullOrBlank treats null, empty and whitespace-only tips the same way, and in every
        // such case the normal input controls are shown.
        val input = uiState.notAllowInputTip
        // A non-blank restriction tip shows InputBar in place of the editing controls and panels.
        if (!input.isNullOrBlank()) {
            ConversationScreens.InputBar(input)
        } else {
            // Typing closes the attachment panel before the text is forwarded, so the panel folds
            // away as soon as the user starts editing.
            val onTextChange: (String) -> Unit = remember(uiState, onSend, onInputChange) {
                { text ->
                    attachPanelVisible.value = false
                    onInputChange(text)
                }
            }
            // Sending also closes the attachment panel before onSend runs.
            val onSendClick: () -> Unit = remember(uiState, onSend) {
                {
                    attachPanelVisible.value = false
                    onSend()
                }
            }
            // onMoreClick runs before the toggle, so anything it reads from attachPanelVisible is
            // still the old value. For example, with the panel closed it reads false, and the
            // panel opens afterwards.
            val onTogglePanel: () -> Unit = remember(onMoreClick) {
                {
                    onMoreClick()
                    attachPanelVisible.value = !attachPanelVisible.value
                }
            }
            // attachPanelVisible.value is read here in composition, so every toggle recomposes
            // MemberCard with the new visibility.
            ConversationScreens.MemberCard(
                uiState,
                showHeader,
                onTextChange,
                onRetryClick,
                onEmojiClick,
                onSendClick,
                attachPanelVisible.value,
                onVoiceClick,
                onTogglePanel,
                onMention
            )
            // The attachment panel follows the local attachPanelVisible flag, while the
            // quick-reply panel below follows uiState.showSecondaryPanel. The two are driven
            // independently.
            AnimatedVisibility(
                visible = attachPanelVisible.value,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                ConversationScreens.AttachmentPanel(
                    uiState,
                    imagePicker,
                    cameraLauncher,
                    filePicker,
                    showHeader,
                    onDismissPanel
                )
            }
            AnimatedVisibility(
                visible = uiState.showSecondaryPanel,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                ConversationScreens.QuickReplyPanel(
                    uiState,
                    onQuickReply,
                    onStickerSelect,
                    onQuickPanelClose,
                    onQuickPanelMore
                )
            }
        }
    }
}
