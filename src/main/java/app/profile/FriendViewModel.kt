package app.profile

import androidx.lifecycle.ViewModel
import app.chat.ContactSyncRepository
import app.chat.FriendRequestEvents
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
    private val apiCaller: ApiCaller,
    private val friendApi: FriendApi,
    private val userApi: UserApi,
    private val networkConfig: NetworkConfig,
    private val database: KxAppDatabase,
    private val contactSync: ContactSyncRepository,
    private val friendRequestEvents: FriendRequestEvents,
) : ViewModel() {
    /**
     * Only the private flow is writable; callers see a read-only StateFlow starting from
     * FriendApplyState defaults.
     */
    private val _state = MutableStateFlow(FriendApplyState())
    val state: StateFlow<FriendApplyState> = _state.asStateFlow()
    /**
     * One extra buffer slot lets tryEmit succeed while a collector is busy; with no collector,
     * events are discarded since there is no replay.
     */
    private val _events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    private companion object
}
