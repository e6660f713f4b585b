package app.profile

/**
 * Sends the group id and muted flag as a map and returns the untyped API result.
 */
internal suspend fun GroupSettingsViewModel.SetAllMutedAction(
    group: GroupDetailState,
    muted: Boolean
): Any? {
    return groupApi.setAllMuted(
        mapOf(
            "id" to group.groupId,
            "isMuted" to muted
        )
    )
}
