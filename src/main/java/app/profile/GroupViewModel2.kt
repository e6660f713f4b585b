/*
 * Holds the review list screen state in one StateFlow and hands this view model to
 * RecordPageLoader to refresh it. updateSlice routes a transform to the pending slice for tab 0
 * and to the processed slice for any other tab, so one list can change without touching the other.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiCaller
import app.prefs.AuthStore
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class GroupViewModel2 @Inject constructor(
    internal val apiCaller: ApiCaller,
    internal val groupApi: GroupApi,
    internal val loginInfoStore: AuthStore,
) : ViewModel() {

    val mutableState = MutableStateFlow(ProfileHollowReviewUiState())
    val state: StateFlow<ProfileHollowReviewUiState> = mutableState.asStateFlow()

    /** 按标签页下标更新对应的列表切片：0 为第一个标签页，其余为第二个 */
    internal fun updateSlice(tab: Int, transform: (HollowReviewSlice) -> HollowReviewSlice) {
        mutableState.update { current ->
            if (tab == 0) current.copy(pending = transform(current.pending))
            else current.copy(processed = transform(current.processed))
        }
    }

    fun reload(isReview: Boolean) {
        // The flag is inverted before it reaches the loader: reload(true) passes false.
        viewModelScope.launch { RecordPageLoader(this@GroupViewModel2, !isReview).load() }
    }

}
