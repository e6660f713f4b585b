/*
 * Immutable review-screen state; defaults mean uninitialised, tab 0, empty pending and processed
 * slices, nothing busy, no error.
 */
package app.profile

data class ProfileHollowReviewUiState(
    val initialized: Boolean = false,
    val tab: Int = 0,
    val pending: HollowReviewSlice = HollowReviewSlice(),
    val processed: HollowReviewSlice = HollowReviewSlice(),
    val busyIds: Set<Long> = emptySet(),
    val error: String? = null,
)
