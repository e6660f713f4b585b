/*
 * Holds report-detail screen state, starting as loading with no detail or error.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.ComplaintDto

data class ProfileReportDetailUiState(
    val loading: Boolean = true,
    val detail: ComplaintDto? = null,
    val error: String? = null,
)
