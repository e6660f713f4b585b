package app.profile

internal class FindUserSuspend(
    private val repository: ContactViewModel,
    private val userId: Long,
) : suspend () -> Any? {
    /**
     * The result is returned as Any?, so callers must cast it.
     */
    override suspend fun invoke(): Any? =         repository.userApi.findById(userId)
}
