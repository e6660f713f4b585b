package app.profile

import com.obmevio.kxmysc.android.core.network.dto.GroupApplyDto

/**
 * One tab of the join-application review (pending or processed): the applications loaded so far,
 * the next page to fetch (20 per page), whether the last page was short, and the load state.
 */
data class HollowReviewSlice(
    val records: List<GroupApplyDto> = emptyList(),
    val page: Int = 1,
    val endReached: Boolean = false,
    val loading: Boolean = false,
    val error: String? = null,
)
