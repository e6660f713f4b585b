/*
 * Exposes report-detail UI state as a read-only StateFlow backed by mutableState, and starts
 * loading a complaint by id. submitComplaint checks the id first. A non-positive id sets an error
 * and clears loading without any network call. Any other id launches loadComplaint in
 * viewModelScope, so the work is cancelled when the ViewModel is cleared.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import com.obmevio.kxmysc.android.core.network.api.ComplaintApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ComplaintViewModel(
    val apiCaller: ApiCaller,
    val complaintApi: ComplaintApi
) : ViewModel() {

    val mutableState = MutableStateFlow(ProfileReportDetailUiState())
    val state = mutableState.asStateFlow()

    fun submitComplaint(complaintId: Long) {
        if (complaintId <= 0L) {
            mutableState.update { it.copy(loading = false, error = "举报ID无效") }
            return
        }
        viewModelScope.launch {
            loadComplaint(complaintId)
        }
    }
}
