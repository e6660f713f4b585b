/*
 * Returns the untyped result of vm.userApi.self() without converting it.
 */
package app.profile

class SelfUserLoader(
    private val vm: PushViewModel,
) {
    suspend fun load(): Any? {
        return vm.userApi.self()
    }
}
