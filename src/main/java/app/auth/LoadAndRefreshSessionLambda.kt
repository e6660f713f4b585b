/*
 * Loads the stored login info, then refreshes it if needed.
 */
package app.auth

public suspend fun loadAndRefreshSession(
    owner: SessionBootstrap,
) {
    owner.loadLoginInfo()
    owner.refreshIfNeeded()
}
