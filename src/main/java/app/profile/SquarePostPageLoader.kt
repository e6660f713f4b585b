package app.profile

class SquarePostPageLoader(private val repository: PostsRepository) {
    /**
     * Always passes null for both page arguments.
     */
    suspend fun load(): SquarePostsPage = repository.squarePostApi.page(null, null)
}
