/*
 * Bundles six one-argument callbacks into one class. Four untyped slots are cast per kind when
 * invoke runs. Kind 0 saves an image from a url, with a storage-permission step on older Android.
 * Kind 1 handles a string named audio. Kinds 2 to 4 and the fallback add rows and footers to lazy
 * lists for selections, report history, group members and group applications. The secondary
 * constructor puts footerText in third and pending in fourth, the slots kind 2 reads.
 */
package app.chat2

import activity.ActivityLauncher
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import app.profile.GroupApplyListEmpty
import app.profile.GroupApplyListItem
import app.profile.GroupMembersActions
import app.profile.GroupMembersTitle
import app.profile.GroupMembersUiState
import app.profile.GroupSelectionItem
import app.profile.ItemAccessor
import app.profile.ItemKeyLambda
import app.profile.ProfileReportHistoryUiState
import app.profile.ReportHistoryFooter
import app.profile.ReportHistoryItem
import app.profile.SquareFeedUiState
import chatui.setPanelVisible
import compat.PermissionCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LazyListLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    constructor(
        items: List<*>,
        selectedIds: Set<*>,
        pending: MutableState<*>,
        footerText: String,
    ) : this(items, selectedIds, footerText, pending, 2)

    // kind selects which lambda body runs
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                val url = p1 as String
                if (url.isNotBlank()) {
                    val context = first as Context
                    // A blank url does nothing. Below Android Q without WRITE_EXTERNAL_STORAGE,
                    // the url is stored in the fourth state and only the permission request is
                    // launched. On Q and above, or with the permission held, the image is saved
                    // directly in the second scope.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                        PermissionCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        (fourth as MutableState<String?>).value = url
                        (third as ActivityLauncher).launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else (second as CoroutineScope).launch(block = SaveImageDirectJob(context, url))
                }
            }
            1 -> {
                val audio = p1 as String
                // A non-empty string hides the panel and, when notifyTyping is set, runs the
                // second callback. The third callback receives the string in every case, the empty
                // string included.
                if(audio.length>0) {
                    setPanelVisible(fourth as MutableState<Boolean>, false)
                    if((first as ChatUiState3).notifyTyping)(second as () -> Any?).invoke()
                }
                (third as (String) -> Any?).invoke(audio)
            }
            2 -> {
                val scope = p1 as LazyListScope
                val items = first as List<Any?>
                val selectedIds = second as Set<Long>
                val pending = fourth as MutableState<Any?>
                scope.items(items, key = ItemKeyLambda(9)) { item ->
                    GroupSelectionItem(item, selectedIds, pending)
                }
                val footerText = third as String
                // The summary row is added once, after all selection items.
                scope.item { SelectionSummary(items, footerText) }
            }
            3 -> {
                val scope = p1 as LazyListScope
                val selected = first as List<Any?>
                val accessor = second as ItemAccessor
                val onAction = third as (Any?, Any?) -> Any?
                scope.itemsIndexed(selected, key = KeySelector(6)) { index, record ->
                    ReportHistoryItem(index, record, accessor, onAction)
                }
                val historyState = fourth as ProfileReportHistoryUiState
                scope.item { ReportHistoryFooter(historyState) }
            }
            4 -> {
                val scope = p1 as LazyListScope
                val state = first as GroupMembersUiState
                val t = state.title
                // The title row appears only for a non-null, non-blank title. The grid and action
                // rows are always added.
                if (t != null && t.isNotBlank()) scope.item { GroupMembersTitle(state) }
                val members = second as List<Any?>
                val onMemberClick = third as (Any?) -> Any?
                scope.item { GroupMembersGrid(members, state, onMemberClick) }
                // Groups of kind 0 use the owner's share flag, and any other kind uses the
                // member's flag.
                val canShare = if (state.kind == 0) state.ownerCanShare
                else state.memberCanShare
                val onShare = fourth as () -> Any?
                scope.item { GroupMembersActions(state, onShare, canShare) }
            }
            else -> {
                val scope = p1 as LazyListScope
                val state = first as SquareFeedUiState
                // An empty list adds only the placeholder row, with no footer row.
                if (state.list.isEmpty()) scope.item { GroupApplyListEmpty() }
                else {
                    val list = state.list
                    val onDecide = second as (Any?, Any?) -> Any?
                    val onClick = third as (Any?) -> Any?
                    scope.items(list, key = ItemKeyLambda(19)) { item ->
                        GroupApplyListItem(item, onDecide, onClick, state)
                    }
                    val onLoadMore = fourth as () -> Any?
                    scope.item { GroupApplyListFooter(state, onLoadMore) }
                }
            }
        }
    }

}
