package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.CaptchaApi
import com.obmevio.kxmysc.android.core.network.api.UserApi
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginViewModel @Inject constructor(val apiCaller: ApiCaller, val userApi: UserApi, val captchaApi: CaptchaApi) : ViewModel()
{

    private var requestJob: Job? = null
    private var countdownJob: Job? = null

    val _uiState = MutableStateFlow(ProfilePhoneEditUiState())
    val uiState: StateFlow<ProfilePhoneEditUiState> = _uiState.asStateFlow()

    /**
     * Matches 11 digits starting with 1 whose second digit is 3 to 9, e.g. "13912345678"; ${'$'}
     * yields the literal end anchor.
     */
    private val phonePattern = "^1[3-9]\\d{9}${'$'}".toRegex()

}
