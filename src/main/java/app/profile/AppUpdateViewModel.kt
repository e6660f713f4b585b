package app.profile

import androidx.lifecycle.ViewModel
import app.update.UpdateRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class AppUpdateViewModel(
    val appUpdateChecker: UpdateRepository
) : ViewModel() {
    val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()
    val updateInfoState = MutableStateFlow<Any?>(null)
    val updateInfo = updateInfoState.asStateFlow()
    /**
     * With one extra buffer slot, a single event can be emitted without waiting for a collector. A
     * further emit has to wait until that one is consumed.
     */
    val updateEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val updateEventsFlow = updateEvents.asSharedFlow()
}
