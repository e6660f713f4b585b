/*
 * Drives the square feed screen and exposes SquareFeedUiState as a read-only flow. It keeps
 * myUserId in step with the login store and starts first-page and next-page loads. refresh bumps
 * requestVersion, resets the paging cursors and launches SquareFeedLoader. loadMore passes the
 * current version and a state snapshot to SquarePostsLoadSuspendLambda.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.AuthStore
import com.obmevio.kxmysc.android.core.network.api.SquarePostApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SquarePostViewModel(

    val apiCaller: ApiCaller,
    val squarePostApi: SquarePostApi,
    val networkConfig: NetworkConfig,
    loginInfoStore: AuthStore
) : ViewModel() {

    val mutableState = MutableStateFlow(SquareFeedUiState())
    val state: StateFlow<SquareFeedUiState> = mutableState.asStateFlow()

    val pageSize = 10

    private var loadJob: Job? = null
    /**
     * Each refresh increments this counter, and a refresh's error is written only if the counter
     * is unchanged. For example, refresh A gets 1 and refresh B gets 2, so a late error from A is
     * ignored.
     */
    var requestVersion = 0

    init {
        viewModelScope.launch {
            // collectLatest follows every login change, and a null status sets myUserId to 0.
            loginInfoStore.store.collectLatest { status ->
                mutableState.update { it.copy(
                    myUserId = status?.userId ?: 0L
                ) }
            }
        }
    }

    fun refresh() {
        // A refresh while a load runs over a non-empty list only clears refreshing and returns,
        // leaving the running load alone.
        if (mutableState.value.loading && mutableState.value.list.isNotEmpty()) {
            mutableState.update { it.copy(
                refreshing= false
                ) }
            return
        }
        val version = ++requestVersion
        loadJob?.cancel()
        loadJob = null
        // Clearing lastScore and lastId makes the next fetch start again from the first page.
        mutableState.update { it.copy(
            loading = true, refreshing = true,
            hasMore = true, lastScore = null, lastId = null,
            error= null
            ) }

        viewModelScope.launch {
            try {
                SquareFeedLoader(this@SquarePostViewModel, version).run()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still ends normally instead of being
                // shown as a load error.
                throw e
            } catch (e: Exception) {
                if (requestVersion == version) {
                    mutableState.update {
                        it.copy(
                            error             = e.message ?: "加载失败",
                            loading           = false,
                            refreshing        = false
                        )
                    }
                }
            }
        }
    }

    /** Loads the next page after the last post shown (SquarePostsLoadSuspendLambda); one at a time. */
    fun loadMore() {
        val current = mutableState.value
        // Returns early while any load runs or when hasMore is false, so this starts at most one
        // next-page load at a time.
        if (current.loading || current.loadingMore || !current.hasMore) return
        mutableState.update { it.copy(loadingMore = true, error = null) }
        // The version is reused rather than incremented, which ties this page load to the latest
        // refresh.
        val version = requestVersion
        viewModelScope.launch { SquarePostsLoadSuspendLambda(this@SquarePostViewModel, mutableState.value, version).invokeSuspend() }
    }
}
