package app.profile

/**
 * Delegates to userApi; any failure propagates to the caller.
 */
suspend fun setAudioTip(owner: SettingsViewModel, enabled: Boolean) = owner.userApi.setAudioTip(enabled)
