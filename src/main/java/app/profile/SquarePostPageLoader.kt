/*
 * Requests a page from the view model's square post API, with both arguments null.
 */
package app.profile

class SquarePostPageLoader(private val viewModel: SquarePostViewModel) {
    suspend fun load() = viewModel.squarePostApi.page(null, null)
}
