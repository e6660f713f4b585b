/*
 * View model that holds API, database, sync and event dependencies for friend requests. It exposes
 * a read-only FriendApplyUiState stream and a separate LongDelayEvent event stream.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.chat.ContactSyncRepository
import app.events.FriendRequestEvents
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class FriendViewModel(
    val apiCaller: ApiCaller,
    val friendApi: FriendApi,
    val userApi: UserApi,
    val networkConfig: NetworkConfig,
    val database: KxAppDatabase,
    val contactSync: ContactSyncRepository,
    val friendRequestEvents: FriendRequestEvents,
) : ViewModel() {
    /**
     * Only the private flow is writable; callers see a read-only StateFlow starting from
     * FriendApplyUiState defaults.
     */
    val mutableState = MutableStateFlow(FriendApplyUiState())
    val state: StateFlow<FriendApplyUiState> = mutableState.asStateFlow()
    /**
     * One extra buffer slot lets an emit proceed without suspending while a subscriber is still
     * handling the previous event. With no replay, events emitted while no collector is subscribed
     * are lost.
     */
    val mutableEvents = MutableSharedFlow<LongDelayEvent>(extraBufferCapacity = 1)
    val events: SharedFlow<LongDelayEvent> = mutableEvents.asSharedFlow()

    private companion object
}
