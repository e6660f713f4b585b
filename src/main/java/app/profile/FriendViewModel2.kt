/*
 * Holds the dependencies and state streams for the friend remark screen; other classes update its
 * public mutable state and emit events on it directly.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import app.chat.ContactSyncRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class FriendViewModel2(
    val apiCaller: ApiCaller,
    val friendApi: FriendApi,
    val database: KxAppDatabase,
    val contactSync: ContactSyncRepository
    ) : ViewModel() {

    val mutableState = MutableStateFlow(FriendRemarkUiState())
    val state: StateFlow<FriendRemarkUiState> = mutableState.asStateFlow()

    /**
     * With one extra buffer slot, a single event can be emitted without suspending while no
     * collector is ready.
     */
    val mutableEvents = MutableSharedFlow<ShortDelayEvent>(extraBufferCapacity = 1)
    val events = mutableEvents.asSharedFlow()
}
