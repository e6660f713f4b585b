/*
 * Ignores its invoke arguments and passes store.m a chat route built from key and value, together
 * with ActionLambda(27).
 */
package app.profile

class CacheUpdater(
    val store: R2.V_2,
    val key: String,
    val value: String?
) : (String, String, Long) -> Unit {
    override operator fun invoke(unusedName: String, unusedValue: String, unusedId: Long) {
        Routes.mainTabRoutes
        // A null value throws here, before store is touched.
        val tab = value!!
        val route = Routes.chatRoute(key, tab)
        val builder = ActionLambda(27)
        store.m(route, builder)
    }
}
