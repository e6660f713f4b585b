/*
 * Serves two unrelated jobs through one function object, and the constructor picks the kind. Kind
 * 0 handles the record button: it clears the dismiss flag, asks for the microphone permission if
 * it is missing, and otherwise starts the recorder and records the outcome in isRecording. Kind 1
 * fills a LazyListScope with the friend-request list: a received header and its rows, then a sent
 * header and its rows, and each section appears only when its list is not empty. The fields are
 * typed Any? and keep their kind-0 names, so in kind 1 they hold different values.
 */
package app.chat2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.focus.FocusEvent
import app.profile.FriendRequestListItems
import app.profile.FriendRequestListUiState
import app.profile.GroupListItem
import app.profile.IndexedItemMapper2
import app.profile.IndexedListMapper2
import app.profile.ListItemMapper
import app.profile.NullResultFunction2
import app.profile.NullResultFunctionAlt
import app.profile.ReceivedContentTypeMapper
import app.profile.SelectableItemContent
import app.profile.SentContentTypeMapper
import app.recording.VoiceRecorder
import app.state.ActivityLauncher

@Suppress("UNCHECKED_CAST")
class RecordPermissionContent private constructor(
    private val kind: Int,
    private val hasPermission: Any?,
    private val onDismiss: Any?,
    private val sectionState: Any?,
    private val sectionCallback: Any?,
    private val recorder: Any?
) : (Any?) -> Any? {
    /**
     * In kind 1, hasPermission holds the UI state, onDismiss holds the item click, sectionState
     * and sectionCallback hold the two received actions, and recorder holds the sent action.
     */
    constructor(
        uiState: FriendRequestListUiState,
        onItemClick: (Any?) -> Any?,
        onReceivedAction: (Any?) -> Any?,
        onReceivedSecondAction: (Any?) -> Any?,
        onSentAction: (Any?) -> Any?
    ) : this(1, uiState, onItemClick, onReceivedAction, onReceivedSecondAction, onSentAction)

    /**
     * In kind 0, sectionState holds isRecording and sectionCallback holds the permission launcher.
     */
    constructor(
        hasPermission: MutableState<Boolean>,
        launcher: ActivityLauncher,
        focusEvent: FocusEvent,
        onDismiss: MutableState<Boolean>,
        recorder: VoiceRecorder,
        isRecording: MutableState<Boolean>
    ) : this(0, hasPermission, onDismiss, isRecording, launcher, recorder)

    /**
     * Kind 0 ignores the argument, and both kinds return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val permission = hasPermission as MutableState<Boolean>
                val dismiss = onDismiss as MutableState<Boolean>
                val state = sectionState as MutableState<Boolean>
                val voice = recorder as VoiceRecorder
                // The dismiss flag is cleared before either branch, so it is false whether the
                // permission is asked for or recording starts.
                dismiss.value = false
                // Without permission, this call only launches the request: the recorder is not
                // started and isRecording is left as it was.
                if (!permission.value) {
                    (sectionCallback as ActivityLauncher).launch("android.permission.RECORD_AUDIO")
                } else {
                    // An exception from start is swallowed, and isRecording is set to false, so
                    // the UI never shows recording after a failed start.
                    runCatching { voice.start() }
                        .onSuccess { state.value = true }
                        .onFailure { state.value = false }
                }
            }
            else -> {
                val scope = p1 as LazyListScope
                val uiState = hasPermission as FriendRequestListUiState
                val hasReceived = uiState.received.isNotEmpty()
                val onItemClick = onDismiss as (Any?) -> Any?
                if (hasReceived) {
                    // The fixed header keys "section-received" and "section-sent" keep the two
                    // headers apart within the same list.
                    scope.item(
                        key = "section-received",
                        content = composableLambdaInstance(616713680, true, FriendRequestListItems(uiState, 0))
                            as @Composable LazyItemScope.() -> Unit
                    )
                    val keyMapper = ListItemMapper(2)
                    val list = uiState.received
                    scope.items(
                        list.size, IndexedListMapper2(keyMapper, list), ReceivedContentTypeMapper(NullResultFunctionAlt, list),
                        composableLambdaInstance(
                            -632812321, true,
                            SelectableItemContent(list, uiState, onItemClick, sectionState as (Any?) -> Any?, sectionCallback as (Any?) -> Any?)
                        ) as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                // The sent section is added after the received one, so the rows run received
                // header, received rows, sent header, sent rows.
                val sent = uiState.sent
                if (sent.isNotEmpty()) {
                    scope.item(
                        key = "section-sent",
                        content = composableLambdaInstance(-316277753, true, FriendRequestListItems(uiState, 1))
                            as @Composable LazyItemScope.() -> Unit
                    )
                    val keyMapper = ListItemMapper(3)
                    scope.items(
                        sent.size, IndexedItemMapper2(keyMapper, sent), SentContentTypeMapper(NullResultFunction2, sent),
                        composableLambdaInstance(-632812321, true, GroupListItem(sent, uiState, onItemClick, recorder as (Any?) -> Any?))
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
        }
        return Unit
    }
}
