/*
 * Wraps one complaint-history page request as a suspend function object: invoking it calls the
 * view model's complaint API with maxPageId and a status derived from the current tab.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.ComplaintDto

class ComplaintPageLambda(
    private val viewModel: ComplaintViewModel2,
    private val state: ProfileReportHistoryUiState,
    private val maxPageId: Long,
) : suspend () -> ApiResponse<List<ComplaintDto>> {
    override suspend fun invoke(): ApiResponse<List<ComplaintDto>> {
        // The status is tab + 1, so tab 0 requests status 1.
        return viewModel.complaintApi.page(
            maxPageId,
            state.tab + 1,
        )
    }
}
