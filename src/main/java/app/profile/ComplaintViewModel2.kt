/*
 * Holds report-history UI state in a mutable flow, exposed read-only through state, alongside a
 * public ApiCaller and ComplaintApi.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.ComplaintApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ComplaintViewModel2(
    val apiCaller: ApiCaller,
    val complaintApi: ComplaintApi
) : ViewModel() {
    val _state = MutableStateFlow(ProfileReportHistoryUiState())
    val state: StateFlow<ProfileReportHistoryUiState> = _state.asStateFlow()
}
