/*
 * Fetches one page of square posts, using the request's last score and id as the cursor.
 */
package app.profile

class SquarePostPageLoader2(
    private val owner: SquarePostViewModel,
    private val request: SquareFeedUiState,
) {
    suspend fun run() = owner.squarePostApi.page(request.lastScore, request.lastId)
}
