package app.profile

import com.obmevio.kxmysc.android.core.network.dto.ComplaintDto

/** 我的举报历史 UI 状态 */
data class ProfileReportHistoryUiState(
    val loading: Boolean = true,
    val loadingHandled: Boolean = false,
    val tab: Int = 0,
    val processing: List<ComplaintDto> = emptyList(),
    val handled: List<ComplaintDto> = emptyList(),
    val hasMoreProcessing: Boolean = true,
    val hasMoreHandled: Boolean = true,
    val loadingMore: Boolean = false,
    val loadMoreError: String? = null,
    val error: String? = null,
)
