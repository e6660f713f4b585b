package app.profile

internal class MarkAllReadLoader(
    private val repository: SquareNoticeViewModel,
) {
    /**
     * Marks every square notice read in one call, and errors are not caught.
     */
    suspend fun markAll() = repository.squareNoticeApi.markAllRead()
}
