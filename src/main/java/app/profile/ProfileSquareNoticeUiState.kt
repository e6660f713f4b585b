/*
 * Holds the state of a paged notice list; loadingFirst starts true so the first page shows as
 * loading before any data arrives.
 */
package app.profile

import com.obmevio.kxmysc.android.core.network.dto.SquareNoticeDto

data class ProfileSquareNoticeUiState(
    val loadingFirst: Boolean = true,
    val loadingMore: Boolean = false,
    val reachedEnd: Boolean = false,
    val notices: List<SquareNoticeDto> = emptyList(),
    val error: String? = null,
)
