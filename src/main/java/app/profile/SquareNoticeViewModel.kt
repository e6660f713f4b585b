package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import app.network.NetworkConfig
import app.prefs.NoticeStore
import com.obmevio.kxmysc.android.core.network.api.SquareNoticeApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 广场通知 ViewModel。
 */
class SquareNoticeViewModel(
    private val apiCaller: ApiCaller,
    private val squareNoticeApi: SquareNoticeApi,
    private val squareNoticeStore: NoticeStore,
    private val networkConfig: NetworkConfig
) : ViewModel() {

    private val _state = MutableStateFlow(ProfileSquareNoticeUiState())

    /**
     * Read-only view for observers; _state is private, so only this ViewModel writes the notice
     * state.
     */
    val state: StateFlow<ProfileSquareNoticeUiState> = _state.asStateFlow()

    private val pageSize = 20
}
