/*
 * Suspends on the settings view model's userApi.self() call and returns its result.
 */
package app.profile

internal class FetchSelfSuspendLambda(
    private val settingsViewModel: SettingsViewModel2,
) {
    suspend fun invokeSuspend() = settingsViewModel.userApi.self()
}
