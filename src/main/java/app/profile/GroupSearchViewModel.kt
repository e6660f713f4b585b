/*
 * Runs a debounced group search on a digits-only keyword and exposes the results as a read-only
 * state flow. onQueryChanged starts a delayed search, and search writes its results only if the
 * keyword still matches.
 */
package app.profile

import app.network.ApiCaller
import app.network.NetworkConfig
import app.util.resolveImageUrl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class GroupSearchViewModel(
    val apiCaller: ApiCaller,
    val groupApi: GroupApi,
    val networkConfig: NetworkConfig,
) : ViewModel() {
    private var searchJob: Job? = null
    private val uiState = MutableStateFlow(GroupSearchUiState())

    val uiStateFlow: StateFlow<GroupSearchUiState> = uiState.asStateFlow()

    fun onQueryChanged(value: String) {
        // Non-digits are dropped, so "a1b2" becomes "12" and all-letter input behaves like an
        // empty query.
        val query = value.filter { it.isDigit() }
        uiState.update { it.copy(keyword = query, error = null) }
        // Cancelling before relaunching means only the last input within 500 ms reaches search.
        searchJob?.cancel()

        if (query.isEmpty()) {
            uiState.update { it.copy(groups = emptyList(), loading = false) }
            return
        }

        searchJob = viewModelScope.launch {
            delay(500)
            search(query)
        }
    }

    internal suspend fun search(query: String) {
        // 只置 loading，保留 error
        uiState.update { it.copy(loading = true) }

        // A failed call is logged and treated as an empty list, so search never sets a non-null
        // error.
        runCatching { apiCaller.requireData { GroupSearchRequest(this, query)() } }
            .onFailure { throwable -> Timber.w(throwable, "group-search: group/search failed") }
            .getOrElse { emptyList() }
            .let { dtos ->
                val groups = dtos.map { dto ->
                    GroupSearchResultUi(
                        id = dto.id,
                        name = dto.showGroupName.takeUnless { it.isNullOrBlank() } ?: dto.name,
                        notice = dto.notice.orEmpty(),
                        avatarUrl = resolveImageUrl(dto.headImageThumb, dto.headImage, networkConfig),
                        memberCount = dto.memberCount ?: 0,
                        memberLimit = dto.memberLimit ?: 500,
                    )
                }
                uiState.update { current ->
                    if (current.keyword.trim() == query) {
                        current.copy(loading = false, groups = groups, error = null)
                    } else {
                        current
                    }
                }
            }
    }

}
