package app.profile

internal class BlacklistAddAction(
    private val repository: ContactViewModel,
    private val request: UserDetailUiState,
) {
    /**
     * Only userId is taken from the state; other fields are ignored.
     */
    suspend operator fun invoke() = repository.blacklistApi.add(request.userId)
}
