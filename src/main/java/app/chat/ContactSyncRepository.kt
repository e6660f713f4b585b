package app.chat

import androidx.room.withTransaction
import app.network.ApiCaller
import app.prefs.AuthStore
import com.obmevio.kxmysc.android.core.database.KxAppDatabase
import com.obmevio.kxmysc.android.core.database.dao.ConversationDao
import com.obmevio.kxmysc.android.core.database.dao.FriendDao
import com.obmevio.kxmysc.android.core.database.dao.GroupDao
import com.obmevio.kxmysc.android.core.database.dao.GroupMemberDao
import com.obmevio.kxmysc.android.core.database.entity.FriendEntity
import com.obmevio.kxmysc.android.core.database.entity.GroupEntity
import com.obmevio.kxmysc.android.core.database.entity.GroupMemberEntity
import com.obmevio.kxmysc.android.core.network.api.FriendApi
import com.obmevio.kxmysc.android.core.network.api.GroupApi
import com.obmevio.kxmysc.android.core.network.dto.GroupDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Every public entry point reads the session from loginInfoStore and then checks isSessionOwner
 * again after each suspending step, so work that began under one user stops writing once the
 * stored userId changes or the session becomes null.
 */
class ContactSyncRepository internal constructor(
    private val database: KxAppDatabase,
    private val apiCaller: ApiCaller,
    val friendApi: FriendApi,
    val groupApi: GroupApi,
    val friendDao: FriendDao,
    val groupDao: GroupDao,
    private val groupMemberDao: GroupMemberDao,
    val conversationDao: ConversationDao,
    private val loginInfoStore: AuthStore
) {
    /**
     * Runs the full sync in order: friends, then groups, then conversation stubs (all via
     * syncMailboxBasicsCore), then members of each returned group.
     */
    suspend fun syncAll() {
        // A null session means nobody is logged in, so nothing is fetched or written.
        val me = loginInfoStore.store.first() ?: run {
            Timber.w("ContactSyncRepository.syncAll: skip (no session)")
            return
        }
        val ownerId = me.userId
        // A null result means the owner changed partway through the basics, and the elvis return
        // ends syncAll before any member requests are made.
        val groups = syncMailboxBasicsCore(ownerId, null) ?: return
        if (!isSessionOwner(ownerId)) {
            Timber.d("ContactSyncRepository.syncAll: aborted after basics")
            return
        }
        // Only ids of groups from this run's list are passed on, so members of groups missing from
        // the server list are not requested here.
        val groupIds = groups.map { it.id }
        syncGroupMembers(groupIds, ownerId)
        if (!isSessionOwner(ownerId)) {
            Timber.d("ContactSyncRepository.syncAll: aborted after syncGroupMembers")
            return
        }
    }

    companion object {
        /**
         * Flattens the nullable topMessage into six columns; when topMessage is null, all six are
         * null. The caller passes now so that every entity in one batch gets the same updatedAt.
         */
        fun GroupDto.toGroupEntity(now: Long) = GroupEntity(
            id = id,
            name = name,
            ownerId = ownerId,
            headImage = headImage,
            headImageThumb = headImageThumb,
            notice = notice,
            remarkNickName = remarkNickName,
            showNickName = showNickName,
            showGroupName = showGroupName,
            remarkGroupName = remarkGroupName,
            isAllMuted = isAllMuted,
            isAllowInvite = isAllowInvite,
            isAllowShareCard = isAllowShareCard,
            isAllowChangeNickName = isAllowChangeNickName,
            isAutoChangeNickName = isAutoChangeNickName,
            isAllowUploadImage = isAllowUploadImage,
            isAllowUploadFile = isAllowUploadFile,
            dissolve = dissolve,
            quit = quit,
            isMuted = isMuted,
            isBanned = isBanned,
            reason = reason,
            isDnd = isDnd,
            isTop = isTop,
            showGroupNumber = showGroupNumber,
            memberCount = memberCount,
            memberLimit = memberLimit,
            limitExpireTime = limitExpireTime,
            topMessageId = topMessage?.id,
            topMessageType = topMessage?.type,
            topMessageContent = topMessage?.content,
            topMessageSenderId = topMessage?.sendId,
            topMessageSenderName = topMessage?.sendNickName,
            topMessageSendTime = topMessage?.sendTime,
            updatedAt = now
        )
    }

    /**
     * Returns the entities it wrote, or an empty list if the owner check fails before or after the
     * request. Nothing here catches exceptions, so any failure from the request or the transaction
     * reaches the caller.
     */
    internal suspend fun syncFriends(ownerId: Long): List<FriendEntity> {
        // Checking before the request avoids a network call for a session that has already ended.
        if (!isSessionOwner(ownerId)) return emptyList()
        val now = System.currentTimeMillis()
        val resp = apiCaller.requireData { friendApi.list() }
        // ownerId guard — drop the network response if the user
        // has logged out while we were waiting.
        if (!isSessionOwner(ownerId)) return emptyList()
        // The timestamp was taken before the request, so a slow response still stamps every friend
        // with the moment the sync started.
        val list = resp.map {
            FriendEntity(
                id = it.id,
                nickName = it.nickName,
                showNickName = it.showNickName,
                remarkNickName = it.remarkNickName,
                headImage = it.headImage,
                companyName = it.companyName,
                isDnd = it.isDnd,
                isTop = it.isTop,
                deleted = it.deleted,
                online = it.online,
                onlineWeb = it.onlineWeb,
                onlineApp = it.onlineApp,
                updatedAt = now
            )
        }
        // runSyncFriends runs inside one Room transaction, so its writes commit together or not at
        // all.
        database.withTransaction { runSyncFriends(list) }
        return list
    }

    /**
     * Follows the same guard-fetch-guard pattern as syncFriends, but hands the mapped list to
     * DissolvedGroupCleaner rather than inserting it directly.
     */
    internal suspend fun syncGroups(ownerId: Long): List<GroupEntity> {
        if (!isSessionOwner(ownerId)) return emptyList()
        val now = System.currentTimeMillis()
        val resp = apiCaller.requireData { groupApi.list() }
        // ownerId guard — see syncFriends.
        if (!isSessionOwner(ownerId)) return emptyList()
        
        val list = resp.map { it.toGroupEntity(now) }
        // DissolvedGroupCleaner receives this repository, the fresh list and the shared timestamp,
        // and its clean() work commits as one transaction.
        database.withTransaction {
            DissolvedGroupCleaner(this@ContactSyncRepository, list, now).clean()
        }
        return list
    }

    /**
     * Public variant that resolves the owner from the stored session; it returns null both when
     * there is no session and when the core sync aborts.
     */
    suspend fun syncMailboxBasics(focusFriendId: Long?): List<GroupEntity>? {
        val session = loginInfoStore.store.first() ?: run {
            Timber.w("ContactSyncRepository.syncMailboxBasics: skip (no session)")
            return null
        }
        return syncMailboxBasicsCore(session.userId, focusFriendId)
    }

    /**
     * The order matters: ConversationStubEnsurer needs both the friend list and the group list
     * from this same run, so stubs are built only after both syncs have finished.
     */
    internal suspend fun syncMailboxBasicsCore(ownerId: Long, focusFriendId: Long?): List<GroupEntity>? {
        val friendList = syncFriends(ownerId)
        if (!isSessionOwner(ownerId)) {
            Timber.d("ContactSyncRepository.syncMailboxBasics: aborted after syncFriends")
            return null
        }
        val groups = syncGroups(ownerId)
        if (!isSessionOwner(ownerId)) {
            Timber.d("ContactSyncRepository.syncMailboxBasics: aborted after syncGroups")
            return null
        }
        // Stubs get a timestamp taken after both network syncs, not the earlier one used for
        // friends and groups.
        val now = System.currentTimeMillis()
        database.withTransaction {
            ConversationStubEnsurer(
                store = this@ContactSyncRepository, friends = friendList, groups = groups,
                now = now, focusFriendId = focusFriendId
            ).ensure()
        }
        // The owner check comes after the transaction, so stubs written just before a logout are
        // kept, but the groups are not returned and syncAll does not go on to members.
        if (!isSessionOwner(ownerId)) {
            Timber.d("ContactSyncRepository.syncMailboxBasics: aborted after ensureMailboxStubs")
            return null
        }
        return groups
    }

    /**
     * Fetches the members of each given group and saves them.
     * Stops as soon as the session owner changes, to avoid writing to a stale session.
     */
    internal suspend fun syncGroupMembers(groupIds: List<Long>, ownerId: Long) {
        // One timestamp is shared by the members of every group in this call.
        val now = System.currentTimeMillis()
        for (gid in groupIds) {
            if (!isSessionOwner(ownerId)) return
            try {
                // Incremental fetch: with stored members whose highest version is 42, the request
                // asks for changes after 42; a group with no stored members asks from 0.
                val lastVersion = groupMemberDao.getMaxVersion(gid) ?: 0L
                val changes = apiCaller.requireData { groupApi.members(gid, lastVersion) }
                // Drops the response, and stops the loop, if the session changed during the
                // request.
                if (!isSessionOwner(ownerId)) return
                // An empty change list means nothing newer than lastVersion, so no write happens.
                if (changes.isNotEmpty()) {
                    val members = changes.map {
                        GroupMemberEntity(
                            groupId = gid,
                            userId = it.userId,
                            showNickName = it.showNickName,
                            remarkNickName = it.remarkNickName,
                            headImage = it.headImage,
                            companyName = it.companyName,
                            isManager = it.isManager,
                            isMuted = it.isMuted,
                            quit = it.quit,
                            online = it.online,
                            showGroupName = it.showGroupName,
                            remarkGroupName = it.remarkGroupName,
                            version = it.version,
                            userName = it.userName,
                            updatedAt = now
                        )
                    }
                    groupMemberDao.insertAll(members)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine actually stops; any other failure is
                // logged and the loop moves on to the next group.
                if (e is CancellationException) throw e
                Timber.w(e, "sync group members failed, groupId=%s", gid)
            }
        }
    }

    /**
     * Fetches one group and writes it with insertAll; failures are logged and not rethrown.
     */
    suspend fun refreshGroupInfo(groupId: Long) {
        // Non-positive ids return before the session is even read.
        if (groupId <= 0L) return
        val session = loginInfoStore.store.first() ?: return
        val ownerId = session.userId
        if (!isSessionOwner(ownerId)) return
        try {
            val dto = apiCaller.requireData { groupApi.findById(groupId) }
            if (!isSessionOwner(ownerId)) return
            groupDao.insertAll(listOf(dto.toGroupEntity(System.currentTimeMillis())))
        } catch (e: Throwable) {
            Timber.w(e, "refreshGroupInfo failed gid=%s", groupId)
        }
    }

    /**
     * The session is read before the id check, so a missing session is logged even when the id is
     * invalid.
     */
    suspend fun refreshGroupMembers(groupId: Long) {
        val session = loginInfoStore.store.first() ?: run {
            Timber.w("ContactSyncRepository.refreshGroupMembers: skip (no session), gid=%s", groupId)
            return
        }
        if (groupId <= 0L) return
        syncGroupMembers(listOf(groupId), session.userId)
    }

    /**
     * Compares the current stored userId with ownerId; for example, stored 7 against ownerId 7
     * gives true, while a null session gives null == 7, which is false.
     */
    internal suspend fun isSessionOwner(ownerId: Long): Boolean =
        loginInfoStore.store.first()?.userId == ownerId

    /**
     * With an empty list, it returns after the session check without calling syncGroupMembers.
     */
    suspend fun syncGroupMembersAll(groupIds: ArrayList<Long>) {
        val session = loginInfoStore.store.first() ?: run {
            Timber.w("ContactSyncRepository.syncGroupMembersAll: skip (no session)")
            return
        }
        if (groupIds.isEmpty()) return
        syncGroupMembers(groupIds, session.userId)
    }
}
