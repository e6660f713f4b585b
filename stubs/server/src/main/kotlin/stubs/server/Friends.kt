/*
 * stubs/server — friends and friend requests of the replacement backend: list/find/search, remark,
 * do-not-disturb and pin flags, delete, and requests (apply, approve, reject, recall, list). Request
 * and friendship changes are pushed to the users concerned as PRIVATE_MESSAGE frames of the
 * FRIEND_* types; a new friendship also stores a "已成为好友" tip message.
 */
package stubs.server

/**
 * One side of a friendship, stored under its owner, so the remark, do-not-disturb and pin flags
 * belong to that side alone.
 */
class FriendLink(var remarkNickName: String? = null, var isDnd: Boolean = false, var isTop: Boolean = false)

/**
 * Remark and applyTime can change because a repeated apply refreshes the pending request instead
 * of adding another.
 */
class FriendRequest(val id: Long, val sendId: Long, val recvId: Long, var remark: String?, var status: Int, var applyTime: Long)

object RequestStatus {
    const val PENDING = 1
    const val APPROVED = 2
    const val REJECTED = 3
}

/**
 * Only a's side is checked; makeFriends and the delete route add and remove both sides together.
 */
fun State.isFriend(a: Long, b: Long) = friends[a]?.containsKey(b) == true

/**
 * getValue throws when id is not a user, so callers pass ids that exist. A blank remark falls back
 * to the nickname, and deleted is true when there is no link or the user is deleted.
 */
fun State.friendDto(owner: Long, id: Long): Map<String, Any?> {
    val u = users.getValue(id)
    val link = friends[owner]?.get(id)
    val online = hub.isOnline(id)
    return mapOf(
        "id" to id, "nickName" to u.nickName, "showNickName" to (link?.remarkNickName?.takeIf { it.isNotBlank() } ?: u.nickName),
        "remarkNickName" to link?.remarkNickName, "headImage" to u.headImage, "companyName" to u.companyName,
        "isDnd" to (link?.isDnd ?: false), "isTop" to (link?.isTop ?: false), "deleted" to (link == null || u.deleted),
        "online" to online, "onlineWeb" to false, "onlineApp" to online,
    )
}

/**
 * Both users must exist, since getValue throws otherwise; the list route filters them first.
 */
private fun State.requestDto(r: FriendRequest): Map<String, Any?> {
    val s = users.getValue(r.sendId)
    val t = users.getValue(r.recvId)
    return mapOf(
        "id" to r.id, "sendId" to r.sendId, "sendNickName" to s.nickName, "sendHeadImage" to s.headImage,
        "recvId" to r.recvId, "recvNickName" to t.nickName, "recvHeadImage" to t.headImage,
        "remark" to r.remark, "status" to r.status, "applyTime" to r.applyTime,
    )
}

/** Pushes a FRIEND_* event about request [r] (or friendship) from [from] to [to]. */
private fun State.friendEvent(type: Int, from: Long, to: Long, r: FriendRequest? = null) {
    // Only request events carry JSON content; friendship events such as FRIEND_NEW and FRIEND_DEL
    // send an empty string.
    val content = r?.let {
        Json.write(mapOf("id" to it.id, "sendNickName" to users[it.sendId]?.nickName, "recvNickName" to users[it.recvId]?.nickName, "remark" to it.remark))
    } ?: ""
    hub.push(to, Cmd.PRIVATE_MESSAGE, mapOf("type" to type, "sendId" to from, "recvId" to to, "content" to content, "sendTime" to now()))
}

/**
 * putIfAbsent keeps an existing link with its remark and flags. The sender gets the approval and a
 * FRIEND_NEW, the receiver gets a FRIEND_NEW, and a tip message is stored from receiver to sender.
 */
private fun State.makeFriends(r: FriendRequest) {
    r.status = RequestStatus.APPROVED
    friends.getOrPut(r.sendId) { LinkedHashMap() }.putIfAbsent(r.recvId, FriendLink())
    friends.getOrPut(r.recvId) { LinkedHashMap() }.putIfAbsent(r.sendId, FriendLink())
    friendEvent(MsgType.FRIEND_REQ_APPROVE, r.recvId, r.sendId, r)
    friendEvent(MsgType.FRIEND_NEW, r.recvId, r.sendId)
    friendEvent(MsgType.FRIEND_NEW, r.sendId, r.recvId)
    storePrivate(r.recvId, r.sendId, MsgType.TIP_TEXT, "你们已成为好友，现在可以开始聊天了", null, null)
}

fun Router.friendRoutes(s: State) {
    get("/friend/list") { s.friends[me.id].orEmpty().keys.filter { s.user(it) != null }.map { s.friendDto(me.id, it) } }

    get("/friend/find/{id}") {
        val id = path("id")
        if (!s.isFriend(me.id, id)) fail("对方不是你的好友")
        s.friendDto(me.id, id)
    }

    get("/friend/search") {
        // An empty keyword lists every friend who still exists. Otherwise the nickname, user name
        // or remark must contain it, ignoring case. Only ids are returned.
        val k = query("keyword")?.trim().orEmpty()
        s.friends[me.id].orEmpty().filter { (id, link) ->
            val u = s.user(id) ?: return@filter false
            k.isEmpty() || u.nickName.contains(k, true) || u.userName.contains(k, true) || link.remarkNickName?.contains(k, true) == true
        }.keys.toList()
    }

    put("/friend/update/remark") {
        val id = long("friendId") ?: fail("缺少 friendId")
        val link = s.friends[me.id]?.get(id) ?: fail("对方不是你的好友")
        // A blank remark is stored as null, so showNickName falls back to the nickname.
        link.remarkNickName = str("remarkNickName")?.trim()?.takeIf { it.isNotEmpty() }
        s.friendDto(me.id, id)
    }

    put("/friend/dnd") {
        val id = long("friendId") ?: fail("缺少 friendId")
        (s.friends[me.id]?.get(id) ?: fail("对方不是你的好友")).isDnd = bool("isDnd") ?: false
        null
    }

    put("/friend/top") {
        val id = long("friendId") ?: fail("缺少 friendId")
        (s.friends[me.id]?.get(id) ?: fail("对方不是你的好友")).isTop = bool("isTop") ?: false
        null
    }

    delete("/friend/delete/{id}") {
        val id = path("id")
        // Both sides are removed, and only the other user is told.
        if (s.friends[me.id]?.remove(id) == null) fail("对方不是你的好友")
        s.friends[id]?.remove(me.id)
        s.friendEvent(MsgType.FRIEND_DEL, me.id, id)
        null
    }

    post("/friend/request/apply") {
        val id = long("friendId") ?: fail("缺少 friendId")
        if (id == me.id) fail("不能添加自己为好友")
        val target = s.userOrFail(id)
        // What counts here is whether the target has blocked the caller.
        if (s.isBlocked(id, me.id)) fail("对方拒绝了你的好友申请")
        val remark = str("remark")?.trim()?.takeIf { it.isNotEmpty() }
        // For existing friends, an approved request with id 0 is returned. It is not stored and
        // sends no event.
        if (s.isFriend(me.id, id)) {
            return@post s.requestDto(FriendRequest(0, me.id, id, remark, RequestStatus.APPROVED, s.now()))
        }
        // The other side already asked: this request is their answer.
        s.friendRequests.values.firstOrNull { it.sendId == id && it.recvId == me.id && it.status == RequestStatus.PENDING }?.let {
            s.makeFriends(it)
            return@post s.requestDto(it)
        }
        // A repeated apply reuses the caller's pending request and refreshes its remark and time,
        // so each direction has at most one pending request.
        val r = s.friendRequests.values.firstOrNull { it.sendId == me.id && it.recvId == id && it.status == RequestStatus.PENDING }
            ?.also { it.remark = remark; it.applyTime = s.now() }
            ?: FriendRequest(s.nextId("friendRequest"), me.id, id, remark, RequestStatus.PENDING, s.now()).also { s.friendRequests[it.id] = it }
        // A target without manual approval becomes a friend at once; otherwise they are sent the
        // application.
        if (!target.isManualApprove) s.makeFriends(r) else s.friendEvent(MsgType.FRIEND_REQ_APPLY, me.id, id, r)
        s.requestDto(r)
    }

    // Only the receiver may handle a request, and only while it is pending.
    fun Call.pendingTo(me: User): FriendRequest {
        val r = s.friendRequests[queryLong("id")] ?: fail("好友申请不存在")
        if (r.recvId != me.id) fail("无权处理该申请")
        if (r.status != RequestStatus.PENDING) fail("该申请已处理")
        return r
    }

    post("/friend/request/approve") { s.makeFriends(pendingTo(me)); null }

    post("/friend/request/reject") {
        val r = pendingTo(me)
        r.status = RequestStatus.REJECTED
        s.friendEvent(MsgType.FRIEND_REQ_REJECT, me.id, r.sendId, r)
        null
    }

    post("/friend/request/recall") {
        val r = s.friendRequests[queryLong("id")] ?: fail("好友申请不存在")
        if (r.sendId != me.id) fail("只能撤回自己的申请")
        if (r.status != RequestStatus.PENDING) fail("该申请已处理")
        // A recalled request is deleted rather than given a status, so it drops out of the list.
        s.friendRequests.remove(r.id)
        s.friendEvent(MsgType.FRIEND_REQ_RECALL, me.id, r.recvId, r)
        null
    }

    get("/friend/request/list") {
        // Requests whose sender or receiver no longer exists are left out, and the newest come
        // first.
        s.friendRequests.values.filter { (it.sendId == me.id || it.recvId == me.id) && s.user(it.sendId) != null && s.user(it.recvId) != null }
            .sortedByDescending { it.applyTime }.map { s.requestDto(it) }
    }
}
