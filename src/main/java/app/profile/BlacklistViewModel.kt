package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import app.network.NetworkConfig
import com.obmevio.kxmysc.android.core.network.api.BlacklistApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The blacklist screen: the blocked users (BlacklistLoadCoroutine loads them) and un-blocking one
 * (BlacklistRowRemover).
 */
class BlacklistViewModel(
    val apiCaller: ApiCaller,
    val api: BlacklistApi,
    val networkConfig: NetworkConfig,
) : ViewModel() {
    val mutableState = MutableStateFlow(ProfileBlacklistUiState())
}
