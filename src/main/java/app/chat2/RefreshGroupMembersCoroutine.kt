package app.chat2

import timber.log.Timber

/**
 * 进入群聊时刷新群成员。
 */
internal suspend fun ChatViewModel.refreshGroupMembersCoroutine(gid: Long) {
    // 失败只记录日志，不向外抛出
    runCatching { contactSyncRepository.refreshGroupMembers(gid) }
        .onFailure { Timber.w(it, "refreshGroupMembers on enter failed, gid=%s", gid) }
}
