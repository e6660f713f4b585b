/*
 * A suspend function object that, when invoked, fetches info for the complaint id fixed at
 * construction through the view model's complaintApi.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.ApiResponse
import com.obmevio.kxmysc.android.core.network.dto.ComplaintDto

internal class FetchComplaintInfo(
    private val viewModel: ComplaintViewModel,
    private val complaintId: Long,
) : suspend () -> ApiResponse<ComplaintDto> {
    override suspend operator fun invoke(): ApiResponse<ComplaintDto> = viewModel.complaintApi.info(complaintId)
}
