/*
 * Builds a state updater that sets one boolean rule flag in GroupRulesUiState to value and copies
 * every other field.
 */
package app.profile

class ProfileFlagUpdater(
    private val value: Boolean,
    private val index: Int,
) : (GroupRulesUiState) -> GroupRulesUiState {
    override fun invoke(current: GroupRulesUiState): GroupRulesUiState {
        // Indexes 0 to 4 pick fixed flags. Any other index, including negative ones or 6, sets
        // isAllowUploadImage.
        return when (index) {
            0 -> current.copy(isAllMuted = value)
            1 -> current.copy(isAllowInvite = value)
            2 -> current.copy(isAllowChangeNickName = value)
            3 -> current.copy(isAllowShareCard = value)
            4 -> current.copy(isAllowUploadFile = value)
            else -> current.copy(isAllowUploadImage = value)
        }
    }
}
