/*
 * Holds the square notice dependencies and a ProfileSquareNoticeUiState flow, shown read-only
 * through state and backed by the public _state.
 */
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
    val apiCaller: ApiCaller,
    val squareNoticeApi: SquareNoticeApi,
    val squareNoticeStore: NoticeStore,
    val networkConfig: NetworkConfig
) : ViewModel() {

    /**
     * Starts from the default ProfileSquareNoticeUiState; it is public, so code outside the class
     * can update it.
     */
    val _state = MutableStateFlow(ProfileSquareNoticeUiState())

    val state: StateFlow<ProfileSquareNoticeUiState> = _state.asStateFlow()

    val pageSize = 20
}
