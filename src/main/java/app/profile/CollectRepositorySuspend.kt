/*
 * Runs a GroupListFetcher for owner through owner.apiCaller.requireData and returns its result.
 */
package app.profile

class CollectRepositorySuspend(private val owner: ProfileHomeViewModel) {
    suspend fun collect() = owner.apiCaller.requireData { GroupListFetcher(owner)() }
}
