/*
 * stubs/server — groups of the replacement backend: create/modify/find/search/list, members (with a
 * version cursor for incremental sync), invitations, join applications and their review, admins,
 * mutes, group rules, do-not-disturb and pin flags, quit/remove/dissolve, member-limit activation
 * codes, and the pinned (top) message. Changes reach members as GROUP_MESSAGE frames of the GROUP_*
 * types; joins, leaves and removals also store a tip message in the group.
 */
package stubs.server

class Member(val userId: Long, var version: Long) {
    var remarkNickName: String? = null
    var remarkGroupName: String? = null
    var isManager = false
    var isMuted = false
    var quit = false
    var isDnd = false
    var isTop = false
    var readMark = 0L
    var hiddenTopId: Long? = null
}

class Group(val id: Long, var name: String, val ownerId: Long, val users: Map<Long, User>) {
    var headImage: String? = null
    var headImageThumb: String? = null
    var notice: String? = null
    var isAllMuted = false
    var isAllowInvite = true
    var isAllowShareCard = false
    var isAllowChangeNickName = true
    var isAllowUploadImage = true
    var isAllowUploadFile = true
    var dissolve = false
    var memberLimit = 500
    var redeemedLimit = 0
    var limitExpireTime: Long? = null
    var topMessageId: Long? = null
    var version = 0L
    val members = LinkedHashMap<Long, Member>()

    fun activeMember(uid: Long) = members[uid]?.takeIf { !it.quit && !dissolve && users[uid]?.deleted == false }
    fun activeIds() = members.keys.filter { activeMember(it) != null }
    fun isAdmin(uid: Long) = uid == ownerId || activeMember(uid)?.isManager == true
    fun showName(uid: Long) = members[uid]?.remarkNickName?.takeIf { it.isNotBlank() } ?: users[uid]?.nickName ?: ""
    fun limit(now: Long) = if ((limitExpireTime ?: 0) > now) maxOf(memberLimit, redeemedLimit) else memberLimit
    fun touch(m: Member) { version += 1; m.version = version }
}

class GroupApply(val id: Long, val groupId: Long, val userId: Long, var message: String?, var status: Int, var createTime: Long)

/** Member limits a user may choose by permission (0 normal .. 4+). */
private val LIMITS = listOf(500, 1000, 2000, 3000, 5000)

fun State.groupOrFail(id: Long): Group = groups[id]?.takeIf { !it.dissolve } ?: fail("群聊不存在或已解散")

/** Members other than [from] that a group call signal goes to. */
fun State.signalTargets(groupId: Long, from: Long): List<Long> =
    groups[groupId]?.takeIf { it.activeMember(from) != null }?.activeIds()?.filter { it != from }.orEmpty()

fun State.groupDto(g: Group, viewer: Long): Map<String, Any?> {
    val m = g.members[viewer]
    val top = g.topMessageId?.takeIf { m?.hiddenTopId != it }?.let { groupMsgs[it] }
    return mapOf(
        "id" to g.id, "name" to g.name, "ownerId" to g.ownerId, "headImage" to g.headImage, "headImageThumb" to g.headImageThumb,
        "notice" to g.notice, "remarkNickName" to m?.remarkNickName, "showNickName" to m?.let { g.showName(viewer) },
        "showGroupName" to (m?.remarkGroupName?.takeIf { it.isNotBlank() } ?: g.name), "remarkGroupName" to m?.remarkGroupName,
        "isAllMuted" to g.isAllMuted, "isAllowInvite" to g.isAllowInvite, "isAllowShareCard" to g.isAllowShareCard,
        "isAllowChangeNickName" to g.isAllowChangeNickName, "isAllowUploadImage" to g.isAllowUploadImage,
        "isAllowUploadFile" to g.isAllowUploadFile, "dissolve" to g.dissolve, "quit" to m?.quit, "isMuted" to m?.isMuted,
        "isBanned" to false, "isDnd" to m?.isDnd, "isTop" to m?.isTop, "showGroupNumber" to g.id.toString(),
        "memberCount" to g.activeIds().size, "memberLimit" to g.limit(now()), "limitExpireTime" to g.limitExpireTime,
        "topMessage" to top?.takeIf { it.recalledBy == null }?.let {
            mapOf("id" to it.id, "sendId" to it.sendId, "sendNickName" to it.sendNickName, "content" to it.content, "type" to it.type, "sendTime" to it.sendTime)
        },
    )
}

private fun State.memberDto(g: Group, m: Member): Map<String, Any?> {
    val u = users.getValue(m.userId)
    return mapOf(
        "userId" to m.userId, "showNickName" to g.showName(m.userId), "remarkNickName" to m.remarkNickName,
        "headImage" to u.headImage, "companyName" to u.companyName, "isManager" to m.isManager, "isMuted" to m.isMuted,
        "quit" to (g.activeMember(m.userId) == null), "online" to hub.isOnline(m.userId),
        "showGroupName" to (m.remarkGroupName?.takeIf { it.isNotBlank() } ?: g.name), "remarkGroupName" to m.remarkGroupName,
        "version" to m.version, "userName" to u.userName,
    )
}

/** Pushes a GROUP_* event of [g] from [from] to [to]. */
fun State.groupEvent(g: Group, type: Int, from: Long, to: Collection<Long>, content: String = "") {
    val frame = mapOf("type" to type, "groupId" to g.id, "sendId" to from, "content" to content, "sendTime" to now())
    for (uid in to) hub.push(uid, Cmd.GROUP_MESSAGE, frame)
}

/** Pins [m] (or with null unpins) and tells the members. */
fun State.setTop(g: Group, m: Msg?) {
    g.topMessageId = m?.id
    g.members.values.forEach { it.hiddenTopId = null }
    val content = m?.let {
        Json.write(mapOf("id" to it.id, "type" to it.type, "content" to it.content, "sendId" to it.sendId, "sendNickName" to it.sendNickName, "sendTime" to it.sendTime))
    } ?: ""
    groupEvent(g, MsgType.GROUP_TOP_MESSAGE, m?.sendId ?: g.ownerId, g.activeIds(), content)
}

private fun State.addMembers(g: Group, ids: List<Long>, by: Long) {
    val fresh = ids.distinct().filter { g.activeMember(it) == null && user(it) != null }
    if (fresh.isEmpty()) return
    if (g.activeIds().size + fresh.size > g.limit(now())) fail("群成员已达上限（${g.limit(now())} 人）")
    for (uid in fresh) {
        val m = Member(uid, 0)
        g.members[uid] = m
        g.touch(m)
    }
    groupEvent(g, MsgType.GROUP_NEW, by, fresh, "${g.showName(by)} 邀请你加入了群聊")
    val names = fresh.joinToString("、") { g.showName(it) }
    storeGroup(g, by, MsgType.TIP_TEXT, if (fresh == listOf(by)) "$names 加入了群聊" else "${g.showName(by)} 邀请 $names 加入了群聊", null)
}

private fun State.leave(g: Group, uid: Long, tip: String) {
    val m = g.activeMember(uid) ?: return
    m.quit = true
    m.isManager = false
    g.touch(m)
    storeGroup(g, uid, MsgType.TIP_TEXT, tip, null)
}

fun Router.groupRoutes(s: State) {
    fun Call.group(key: String = "groupId"): Group = s.groupOrFail(long(key) ?: fail("缺少 $key"))
    fun Call.adminGroup(key: String = "groupId"): Group = group(key).also { if (!it.isAdmin(me.id)) fail("仅群主或管理员可操作") }
    fun Call.member(g: Group): Member = g.activeMember(me.id) ?: fail("您已不在群聊中")

    get("/group/list") { s.groups.values.filter { me.id in it.members }.map { s.groupDto(it, me.id) } }

    get("/group/search") {
        val k = query("keyword")?.trim().orEmpty()
        if (k.isEmpty()) return@get emptyList<Any>()
        s.groups.values.filter { !it.dissolve && it.id.toString().startsWith(k) }.take(20).map { s.groupDto(it, me.id) }
    }

    get("/group/find/{groupId}") { s.groupDto(s.groups[path("groupId")] ?: fail("群聊不存在"), me.id) }

    post("/group/create") {
        val limit = int("memberLimit") ?: 500
        if (limit !in LIMITS) fail("人数上限无效")
        if (limit > LIMITS[minOf(me.permission, 4)]) fail("当前等级最多可创建 ${LIMITS[minOf(me.permission, 4)]} 人的群")
        val g = Group(s.nextId("group", 100001), text("name"), me.id, s.users)
        g.memberLimit = limit
        g.headImage = str("headImage")?.takeIf { it.isNotBlank() }
        g.headImageThumb = str("headImageThumb")?.takeIf { it.isNotBlank() }
        g.notice = str("notice")?.takeIf { it.isNotBlank() }
        val owner = Member(me.id, 0).apply {
            remarkNickName = str("remarkNickName")?.takeIf { it.isNotBlank() }
            remarkGroupName = str("remarkGroupName")?.takeIf { it.isNotBlank() }
        }
        g.members[me.id] = owner
        g.touch(owner)
        s.groups[g.id] = g
        s.groupDto(g, me.id)
    }

    put("/group/modify") {
        val g = group("id")
        val m = member(g)
        fun changed(key: String, old: String?) = body.containsKey(key) && (str(key)?.takeIf { it.isNotBlank() }) != old
        if ((changed("name", g.name) || changed("headImage", g.headImage) || changed("headImageThumb", g.headImageThumb) ||
                changed("notice", g.notice)) && !g.isAdmin(me.id)) fail("仅群主或管理员可修改群资料")
        if (changed("remarkNickName", m.remarkNickName) && !g.isAllowChangeNickName && !g.isAdmin(me.id)) fail("本群不允许修改群昵称")
        if (changed("name", g.name)) g.name = text("name")
        if (body.containsKey("headImage")) g.headImage = str("headImage")?.takeIf { it.isNotBlank() }
        if (body.containsKey("headImageThumb")) g.headImageThumb = str("headImageThumb")?.takeIf { it.isNotBlank() }
        if (body.containsKey("notice")) g.notice = str("notice")?.takeIf { it.isNotBlank() }
        if (body.containsKey("remarkGroupName")) m.remarkGroupName = str("remarkGroupName")?.takeIf { it.isNotBlank() }
        if (changed("remarkNickName", m.remarkNickName)) { m.remarkNickName = str("remarkNickName")?.takeIf { it.isNotBlank() }; g.touch(m) }
        s.groupDto(g, me.id)
    }

    post("/group/invite") {
        val g = group()
        member(g)
        if (!g.isAllowInvite && !g.isAdmin(me.id)) fail("本群仅群主或管理员可邀请成员")
        // The key of the id list is not fixed by the app: take the first list in the body.
        val key = body.entries.firstOrNull { it.key != "groupId" && it.value is List<*> }?.key ?: fail("请选择要邀请的好友")
        val ids = longs(key)
        ids.firstOrNull { !s.isFriend(me.id, it) }?.let { fail("只能邀请好友加入群聊") }
        s.addMembers(g, ids, me.id)
        null
    }

    post("/group/redeemCode") {
        val g = adminGroup()
        val code = text("code")
        val (limit, days) = s.redeemCodes.remove(code) ?: fail("激活码无效或已使用")
        g.redeemedLimit = limit
        g.limitExpireTime = maxOf(g.limitExpireTime ?: 0, s.now()) + days * 86_400_000L
        mapOf("memberLimit" to g.limit(s.now()), "limitExpireTime" to g.limitExpireTime)
    }

    post("/group/apply") {
        val number = str("groupNumber")?.trim() ?: fail("缺少群号")
        val g = s.groupOrFail(number.toLongOrNull() ?: fail("群号无效"))
        if (g.activeMember(me.id) != null) fail("你已在该群中")
        val message = str("applyMessage")?.trim()?.takeIf { it.isNotEmpty() } ?: "希望加入"
        val a = s.groupApplies.values.firstOrNull { it.groupId == g.id && it.userId == me.id && it.status == 0 }
            ?.also { it.message = message; it.createTime = s.now() }
            ?: GroupApply(s.nextId("groupApply"), g.id, me.id, message, 0, s.now()).also { s.groupApplies[it.id] = it }
        s.groupEvent(g, MsgType.GROUP_APPLY_TIP, me.id, g.activeIds().filter { g.isAdmin(it) }, "${me.nickName} 申请加入群聊：$message")
        mapOf("applyId" to a.id)
    }

    put("/group/apply/handle") {
        val a = s.groupApplies[long("applyId") ?: fail("缺少 applyId")] ?: fail("申请不存在")
        val g = s.groupOrFail(a.groupId)
        if (!g.isAdmin(me.id)) fail("仅群主或管理员可审核")
        if (a.status != 0) fail("该申请已处理")
        if (bool("agree") == true) {
            s.user(a.userId) ?: fail("用户不存在")
            s.addMembers(g, listOf(a.userId), a.userId)
            a.status = 1
        } else {
            a.status = 2
        }
        null
    }

    fun Call.applyPage(pending: Boolean): Map<String, Any?> {
        val current = maxOf(queryLong("current"), 1)
        val size = queryLong("size").coerceIn(1, 100)
        val all = s.groupApplies.values.filter { (it.status == 0) == pending && s.groups[it.groupId]?.isAdmin(me.id) == true && s.user(it.userId) != null }
            .sortedByDescending { it.createTime }
        val records = all.drop(((current - 1) * size).toInt()).take(size.toInt()).map { a ->
            val u = s.users.getValue(a.userId)
            mapOf("id" to a.id, "groupId" to a.groupId, "groupName" to s.groups[a.groupId]?.name, "userId" to a.userId,
                "userNickName" to u.nickName, "headImage" to u.headImage, "applyMessage" to a.message, "status" to a.status,
                "createTime" to s.timeText(a.createTime))
        }
        return mapOf("current" to current, "size" to size, "total" to all.size, "records" to records)
    }
    get("/group/apply/list") { applyPage(pending = true) }
    get("/group/apply/processed") { applyPage(pending = false) }

    delete("/group/delete/{groupId}") {
        val g = s.groupOrFail(path("groupId"))
        if (g.ownerId != me.id) fail("仅群主可解散群聊")
        val members = g.activeIds()
        g.dissolve = true
        s.groupEvent(g, MsgType.GROUP_DEL, me.id, members - me.id, "群聊已解散")
        null
    }

    delete("/group/quit/{groupId}") {
        val g = s.groupOrFail(path("groupId"))
        member(g)
        if (g.ownerId == me.id) fail("群主不能退出群聊，请解散群聊")
        s.leave(g, me.id, "${g.showName(me.id)} 退出了群聊")
        null
    }

    get("/group/members/{groupId}") {
        val g = s.groups[path("groupId")] ?: fail("群聊不存在")
        if (me.id !in g.members) fail("您不在该群中")
        val version = query("version").asLong() ?: 0
        if (version <= 0) g.activeIds().map { s.memberDto(g, g.members.getValue(it)) }
        else g.members.values.filter { it.version > version }.map { s.memberDto(g, it) }
    }

    get("/group/members/search/{groupId}") {
        val g = s.groupOrFail(path("groupId"))
        val k = query("nickname")?.trim().orEmpty()
        g.activeIds().filter { g.showName(it).contains(k, true) || s.users[it]?.nickName?.contains(k, true) == true }
            .map { s.memberDto(g, g.members.getValue(it)) }
    }

    fun Call.setManagers(on: Boolean) {
        val g = group()
        if (g.ownerId != me.id) fail("仅群主可设置管理员")
        for (uid in longs("userIds")) {
            val m = g.activeMember(uid) ?: continue
            if (uid == g.ownerId || m.isManager == on) continue
            m.isManager = on
            g.touch(m)
        }
        s.groupEvent(g, MsgType.GROUP_MEMBER_UPDATE, me.id, g.activeIds())
    }
    post("/group/manager/add") { setManagers(true); null }
    delete("/group/manager/remove") { setManagers(false); null }

    delete("/group/members/remove") {
        val g = adminGroup()
        val ids = longs("userIds").filter { g.activeMember(it) != null }
        ids.firstOrNull { it == g.ownerId || (g.isAdmin(it) && g.ownerId != me.id) }?.let { fail("不能移除群主或管理员") }
        for (uid in ids) {
            s.leave(g, uid, "${g.showName(uid)} 被移出了群聊")
            s.groupEvent(g, MsgType.GROUP_DEL, me.id, listOf(uid), "你已被移出群聊")
        }
        s.groupEvent(g, MsgType.GROUP_MEMBER_UPDATE, me.id, g.activeIds())
        null
    }

    put("/group/muted") {
        val g = adminGroup("id")
        g.isAllMuted = bool("isMuted") ?: false
        s.groupEvent(g, MsgType.GROUP_ALL_MUTED, me.id, g.activeIds(), g.isAllMuted.toString())
        null
    }

    put("/group/memberMuted") {
        val g = adminGroup()
        val muted = bool("isMuted") ?: false
        val ids = longs("userIds").filter { g.activeMember(it) != null }
        ids.firstOrNull { it == g.ownerId || (g.isAdmin(it) && g.ownerId != me.id) }?.let { fail("不能禁言群主或管理员") }
        for (uid in ids) {
            val m = g.members.getValue(uid)
            m.isMuted = muted
            g.touch(m)
        }
        s.groupEvent(g, MsgType.GROUP_MEMBER_MUTED, me.id, ids, muted.toString())
        null
    }

    put("/group/allowInvite") { adminGroup().isAllowInvite = bool("isAllowInvite") ?: true; null }
    put("/group/allowShareCard") { adminGroup().isAllowShareCard = bool("isAllowShareCard") ?: false; null }
    put("/group/allowChangeNickName") { adminGroup().isAllowChangeNickName = bool("isAllowChangeNickName") ?: true; null }
    put("/group/allowUploadImage") { adminGroup().isAllowUploadImage = bool("isAllowUploadImage") ?: true; null }
    put("/group/allowUploadFile") { adminGroup().isAllowUploadFile = bool("isAllowUploadFile") ?: true; null }
    put("/group/dnd") { val g = group(); member(g).isDnd = bool("isDnd") ?: false; null }
    put("/group/top") { val g = group(); member(g).isTop = bool("isTop") ?: false; null }

    post("/group/setTopMessage/{groupId}") {
        val g = s.groupOrFail(path("groupId"))
        if (!g.isAdmin(me.id)) fail("仅群主或管理员可置顶消息")
        val m = s.groupMsgs[queryLong("messageId")]?.takeIf { it.groupId == g.id && it.recalledBy == null } ?: fail("消息不存在")
        s.setTop(g, m)
        null
    }

    delete("/group/removeTopMessage/{groupId}") {
        val g = s.groupOrFail(path("groupId"))
        if (!g.isAdmin(me.id)) fail("仅群主或管理员可取消置顶")
        s.setTop(g, null)
        null
    }

    delete("/group/hideTopMessage/{groupId}") {
        val g = s.groupOrFail(path("groupId"))
        val m = g.activeMember(me.id) ?: fail("您已不在群聊中")
        m.hiddenTopId = g.topMessageId
        null
    }
}
