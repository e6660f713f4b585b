/*
 * Loads one page of group application records for GroupViewModel2's current tab. It needs a
 * logged-in user id, marks that tab's slice as loading, and fetches the page number stored in the
 * slice. Success merges the records through RecordListLambda; failure clears the slice's loading
 * flag and stores the error.
 */
package app.profile

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class RecordPageLoader(

    private val store: GroupViewModel2,
    private val refresh: Boolean
) {

    suspend fun load() {
        // The tab is read once at the start, so all updates go to the tab this call began with,
        // even if the tab changes during the fetch.
        val tab = store.mutableState.value.tab
        val myId = store.loginInfoStore.store.first()?.userId
        // Without a user id, only the top-level error is set and no slice is touched.
        if (myId == null) {
            store.mutableState.update {
                it.copy(
                    error = "未登录"
                )
            }
            return
        }
        store.updateSlice(tab) { it.copy(loading = true, error = null) }
        val current = store.mutableState.value
        // Tab 0 reads the pending slice's page, and every other tab reads the processed slice's
        // page.
        val page = (if (tab == 0) current.pending else current.processed).page
        runCatching {
            store.apiCaller.requireData {
                fetchGroupApplyPage(
                    tab, store, myId, page
                )
            }
        }.onSuccess { page ->
            // A refresh replaces the records, a later page is appended; a short page marks the end.
            store.updateSlice(tab, RecordListLambda(page.records, !refresh))
            store.mutableState.update {
                it.copy(
                    error = null
                )
            }
        }.onFailure { e ->
            store.updateSlice(tab) { it.copy(loading = false) }
            store.mutableState.update {
                it.copy(
                    error = e.message ?: "加载失败"
                )
            }
        }
    }
}
