/*
 * Holds the state of a friend search screen. Each keyword change cancels the previous search job;
 * non-blank input launches SearchDebounce2 with this view model and the raw value. search sets
 * loading, reads the locally stored friends and fetches users matching the query. It maps each
 * user to a row flagged by whether its id is among those friends, and publishes the rows only if
 * the keyword still matches. A failure in either source falls back to an empty list instead of
 * surfacing an error.
 */
package app.profile

import com.obmevio.kxmysc.android.core.database.dao.FriendDao
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import app.network.NetworkConfig
import app.util.resolveImageUrl
import timber.log.Timber

class FriendSearchViewModel(
    private val apiCaller: ApiCaller,
    internal val userApi: UserApi,
    private val friendDao: FriendDao,
    private val networkConfig: NetworkConfig
) : ViewModel() {

    /**
     * Holds the running search so the next keystroke can cancel it before starting another.
     */
    private var searchJob: Job? = null

    private val _uiState = MutableStateFlow(FriendSearchUiState())
    val uiState: StateFlow<FriendSearchUiState> = _uiState.asStateFlow()

    internal suspend fun search(query: String) {
        _uiState.update { it.copy(loading = true) }

        // Only the first emission of the friends flow is read. Friends with deleted == true are
        // dropped, while null counts as not deleted. If the read fails, the set is empty and no
        // row is marked as followed.
        val localFollowingIds = runCatching { friendDao.observeFriends().first() }
            .getOrDefault(emptyList())
            .filter { friend -> friend.deleted != true }
            .map { friend -> friend.id }
            .toSet()

        // A failed request is logged and yields no rows, so the screen shows an empty list. The
        // display name falls back to userName when nickName is blank, and online is true only when
        // the flag is exactly true.
        val rows = runCatching { apiCaller.requireData(SearchUsersTask(query)) }
            .onFailure { error -> Timber.w(error, "friend-search: user/search failed") }
            .getOrDefault(emptyList())
            .map { user ->
                FriendSearchUserUi(
                    user.id,
                    user.nickName.ifBlank { user.userName },
                    user.signature ?: "",
                    resolveImageUrl(user.headImageThumb, user.headImage, networkConfig),
                    user.online == true,
                    user.id in localFollowingIds
                )
            }

        // Results only apply while the keyword still matches the query they were fetched for
        _uiState.update { state ->
            if (state.keyword.trim() == query) state.copy(loading = false, users = rows) else state
        }
    }

    fun onQueryChanged(value: String) {
        // The keyword is stored exactly as typed. The trim happens only when it is compared.
        _uiState.update { it.copy(keyword = value) }
        searchJob?.cancel()
        // Whitespace-only input clears the list and stops loading without starting a search.
        if (value.trim().isEmpty()) {
            _uiState.update { it.copy(loading = false, users = emptyList()) }
            return
        }
        searchJob = viewModelScope.launch {
            SearchDebounce2(this@FriendSearchViewModel, value).run()
        }
    }
}
