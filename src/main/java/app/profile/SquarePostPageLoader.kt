package app.profile

class SquarePostPageLoader(private val repository: SquarePostViewModel) {
    /**
     * Always passes null for both page arguments.
     */
    suspend fun load() = repository.squarePostApi.page(null, null)
}
