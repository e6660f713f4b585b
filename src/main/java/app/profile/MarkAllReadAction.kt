/*
 * Forwards the mark-all-read request to SquareNoticeViewModel's squareNoticeApi as a single
 * suspend call.
 */
package app.profile

internal class MarkAllReadAction(
    private val viewModel: SquareNoticeViewModel,
) {
    suspend fun markAll() = viewModel.squareNoticeApi.markAllRead()
}
