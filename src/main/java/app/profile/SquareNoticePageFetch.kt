/*
 * Fetches one page of square notices through the view model's API, using lastId as the cursor and
 * the view model's page size; a null lastId is passed as is.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SquareNoticeDto

import com.obmevio.kxmysc.android.core.network.ApiResponse

class SquareNoticePageFetch(private val viewModel: SquareNoticeViewModel, private val lastId: Long?) {
    suspend operator fun invoke(): ApiResponse<List<SquareNoticeDto>> {
        return viewModel.squareNoticeApi.page(lastId, viewModel.pageSize)
    }
}
