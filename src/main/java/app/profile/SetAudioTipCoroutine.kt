/*
 * Suspends on the owner's userApi.setAudioTip with enabled and returns its result.
 */
package app.profile

suspend fun setAudioTip(owner: SettingsViewModel2, enabled: Boolean) = owner.userApi.setAudioTip(enabled)
