/*
 * Holds the invite screen state in a state flow and starts loading in the view model's scope.
 * InviteListLoader, given this view model, does the loading, while membership checks fetch the
 * group's members through the API caller.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.dto.GroupMemberDto
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class GroupViewModel3(val apiCaller: ApiCaller, val groupApi: GroupApi, val friendApi: FriendApi, val networkConfig: NetworkConfig) : ViewModel() {
    val mutableState = MutableStateFlow(GroupInviteUiState())
    val state = mutableState.asStateFlow()
    var loadJob: Job? = null
    /** Bumped by each load and search, so results of an older one are dropped. */
    var requestId = 0L

    suspend fun areAllActiveMembers(groupId: Long, ids: List<Long>): Boolean {
        // A group id of zero or less, or an empty id list, answers false without a network call,
        // and any failure while fetching also yields false.
        if (groupId <= 0 || ids.isEmpty()) return false
        return try {
            val members: List<GroupMemberDto> = apiCaller.requireData(LoadGroupMembers(this@GroupViewModel3, groupId)::invoke)
            // A member counts as active unless quit is true, so a null quit value counts as
            // active.
            val activeIds = members.filter { it.quit != true }.map { it.userId }.toSet()
            ids.all { it in activeIds }
        } catch (e: Throwable) { false }
    }

    fun load(groupId: Long) {
        if (groupId <= 0) { mutableState.update { it.copy(loading = false, error = "无效群ID") }; return }
        viewModelScope.launch { InviteListLoader(this@GroupViewModel3, groupId)() }
    }
}
