/*
 * Saves edited group details through the API, switching on the saving flag in the view-model state
 * and then recording either a success notice or an error message.
 */
package app.profile

import kotlinx.coroutines.flow.update

internal suspend fun AccountViewModel.saveGroupInfo(groupInfo: GroupEditUiState) {
    // Set before the request so the UI can show progress; both outcome branches clear it again.
    mutableState.update { it.copy(saving = true) }
    runCatching {
        // Text fields are trimmed, and missing image URLs are sent as empty strings.
        apiCaller.requireData {
            GroupModifyAction(
                this,
                mapOf(
                    "id" to groupInfo.groupId,
                    "name" to groupInfo.name.trim(),
                    "headImage" to (groupInfo.headImage.orEmpty()),
                    "headImageThumb" to (groupInfo.headImageThumb.orEmpty()),
                    "notice" to groupInfo.notice.trim(),
                    "remarkGroupName" to groupInfo.remarkGroupName.trim(),
                    "remarkNickName" to groupInfo.remarkNickName.trim(),
                ),
            ).invoke()
        }
    }.onSuccess {
        mutableState.update { s -> s.copy(saving = false, savedNotice = "修改树洞信息成功") }
    }.onFailure { throwable ->
        mutableState.update { s -> s.copy(saving = false, actionError = throwable.message ?: "修改失败") }
    }
}
