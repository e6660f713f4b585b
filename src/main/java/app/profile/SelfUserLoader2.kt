package app.profile

    internal class SelfUserLoader2(
    private val repository: GroupChatViewModel,
) {
    suspend fun load() = repository.userApi.self()
}
