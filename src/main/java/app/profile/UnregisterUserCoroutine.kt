/*
 * Suspending wrapper that calls unregister through the owner's userApi.
 */
package app.profile

class UnregisterUserCoroutine(
    private val owner: PushViewModel
) {
    suspend fun unregister() = owner.userApi.unregister()
}
