/*
 * stubs/server — messages of the replacement backend. Private and group messages get server ids
 * (one sequence each), are pushed to online recipients (the sender's copy echoes its tmpId) and
 * wait in each recipient's offline queue until acked (/message/ack). Also read marks and receipts,
 * recall (sent on as a RECALL message whose content is the recalled id), who-read lists for group
 * receipts, and system messages (published by the operator through
 * KxServer.sendSystemMessage) with per-user read marks.
 */
package stubs.server

import java.util.Base64
import java.util.TreeSet

class Msg(
    val id: Long, val sendId: Long, val recvId: Long?, val groupId: Long?,
    val type: Int, val content: String, val sendTime: Long, val sendNickName: String,
) {
    var status = MsgStatus.PENDING
    var quote: Msg? = null
    var receipt = false
    var atUserIds: List<Long>? = null
    val readers = LinkedHashSet<Long>()
    var recalledBy: Long? = null
    var receiptOk = false
}

class SystemMsg(val id: Long, val title: String, val intro: String?, val coverUrl: String?, val html: String?, val link: String?, val sendTime: Long)

/** A message as frames and offline rows carry it; a recalled one as a RECALL row naming its id. */
fun State.msgMap(m: Msg, withNick: Boolean = true): Map<String, Any?> {
    val base = mutableMapOf<String, Any?>("id" to m.id, "sendId" to m.sendId, "sendTime" to m.sendTime)
    if (m.groupId != null) base["groupId"] = m.groupId else base["recvId"] = m.recvId
    if (m.recalledBy != null) {
        base += mapOf("type" to MsgType.RECALL, "content" to m.id.toString(), "status" to MsgStatus.RECALL, "sendId" to m.recalledBy)
        return base
    }
    base += mapOf("type" to m.type, "content" to m.content, "status" to m.status)
    if (withNick) base["sendNickName"] = m.sendNickName
    m.quote?.let { q ->
        base["quoteMessage"] = mapOf(
            "id" to q.id, "sendId" to q.sendId, "sendNickName" to q.sendNickName,
            "content" to if (q.recalledBy != null) "" else q.content, "type" to q.type,
            "status" to if (q.recalledBy != null) MsgStatus.RECALL else q.status,
        )
    }
    if (m.groupId != null) {
        base += mapOf("receipt" to m.receipt, "receiptOk" to m.receiptOk, "readedCount" to m.readers.size, "atUserIds" to m.atUserIds)
    }
    return base
}

/** Stores a private message, queues it for the recipient and pushes it to both sides. */
fun State.storePrivate(from: Long, to: Long, type: Int, content: String, quote: Msg?, tmpId: String?): Msg {
    val m = Msg(nextId("privateMsg"), from, to, null, type, content, now(), users.getValue(from).nickName)
    m.quote = quote
    privateMsgs[m.id] = m
    privateQueue.getOrPut(to) { TreeSet() }.add(m.id)
    hub.push(to, Cmd.PRIVATE_MESSAGE, msgMap(m))
    hub.push(from, Cmd.PRIVATE_MESSAGE, msgMap(m, withNick = false) + ("tmpId" to tmpId))
    return m
}

/** Stores a group message, queues it for the other members and pushes it to all of them. */
fun State.storeGroup(g: Group, from: Long, type: Int, content: String, tmpId: String?, init: (Msg) -> Unit = {}): Msg {
    val m = Msg(nextId("groupMsg"), from, null, g.id, type, content, now(), g.showName(from))
    init(m)
    groupMsgs[m.id] = m
    for (uid in g.activeIds()) {
        if (uid != from) groupQueue.getOrPut(uid) { TreeSet() }.add(m.id)
        hub.push(uid, Cmd.GROUP_MESSAGE, if (uid == from) msgMap(m) + ("tmpId" to tmpId) else msgMap(m))
    }
    return m
}

private fun State.systemDto(m: SystemMsg, userId: Long) = mapOf(
    "id" to m.id, "seqNo" to m.id, "title" to m.title, "coverUrl" to m.coverUrl, "intro" to m.intro,
    "content" to (m.intro ?: m.title), "type" to MsgType.TEXT,
    "status" to if ((systemRead[userId] ?: 0) >= m.id) MsgStatus.READED else MsgStatus.PENDING, "sendTime" to m.sendTime,
)

/** Publishes a system message to every user (pushed to those online). */
fun State.publishSystem(title: String, intro: String?, coverUrl: String?, html: String?, link: String?): Long {
    val m = SystemMsg(nextId("systemMsg"), title, intro, coverUrl, html, link, now())
    systemMsgs += m
    for (u in users.values) if (!u.deleted) hub.push(u.id, Cmd.SYSTEM_MESSAGE, systemDto(m, u.id))
    return m.id
}

private fun State.offline(queue: Map<Long, TreeSet<Long>>, userId: Long, minId: Long, store: Map<Long, Msg>) =
    queue[userId]?.tailSet(minId, false).orEmpty().take(100).mapNotNull { store[it] }.map { msgMap(it) }

fun Router.messageRoutes(s: State) {
    post("/message/private/send") {
        val to = long("recvId") ?: fail("缺少 recvId")
        val type = int("type") ?: MsgType.TEXT
        val content = str("content").orEmpty()
        if (type !in MsgType.TEXT..MsgType.GROUP_CARD) fail("不支持的消息类型")
        if (content.isBlank()) fail("消息内容不能为空")
        s.userOrFail(to)
        if (!s.isFriend(me.id, to)) fail("对方不是你的好友，无法发送消息")
        if (s.isBlocked(to, me.id)) fail("消息已发出，但被对方拒收了")
        val quote = long("quoteMessageId")?.let { q ->
            s.privateMsgs[q]?.takeIf { (it.sendId == me.id && it.recvId == to) || (it.sendId == to && it.recvId == me.id) } ?: fail("引用的消息不存在")
        }
        s.msgMap(s.storePrivate(me.id, to, type, content, quote, str("tmpId")), withNick = false) + ("tmpId" to str("tmpId"))
    }

    get("/message/private/loadOfflineMessage") { s.offline(s.privateQueue, me.id, queryLong("minId"), s.privateMsgs) }

    put("/message/private/readed") {
        val friendId = queryLong("friendId")
        var any = false
        for (m in s.privateMsgs.values) {
            if (m.sendId == friendId && m.recvId == me.id && m.status < MsgStatus.READED && m.recalledBy == null) {
                m.status = MsgStatus.READED
                any = true
            }
        }
        if (any) s.hub.push(friendId, Cmd.PRIVATE_MESSAGE, mapOf("type" to MsgType.RECEIPT, "sendId" to me.id, "recvId" to friendId, "sendTime" to s.now()))
        null
    }

    delete("/message/private/recall/{id}") {
        val m = s.privateMsgs[path("id")] ?: fail("消息不存在")
        if (m.sendId != me.id) fail("只能撤回自己发送的消息")
        if (m.recalledBy != null) fail("消息已撤回")
        m.recalledBy = me.id
        m.status = MsgStatus.RECALL
        // The recall travels as a message of its own (type RECALL, content = the recalled id).
        s.storePrivate(me.id, m.recvId!!, MsgType.RECALL, m.id.toString(), null, null)
        null
    }

    post("/message/group/send") {
        val g = s.groupOrFail(long("groupId") ?: fail("缺少 groupId"))
        val member = g.activeMember(me.id) ?: fail("您已不在群聊中")
        val type = int("type") ?: MsgType.TEXT
        val content = str("content").orEmpty()
        if (type !in MsgType.TEXT..MsgType.GROUP_CARD) fail("不支持的消息类型")
        if (content.isBlank()) fail("消息内容不能为空")
        val admin = g.isAdmin(me.id)
        if (!admin && g.isAllMuted) fail("群聊已开启全员禁言")
        if (!admin && member.isMuted) fail("您已被禁言")
        if (!admin && type == MsgType.IMAGE && !g.isAllowUploadImage) fail("本群不允许发送图片")
        if (!admin && type == MsgType.FILE && !g.isAllowUploadFile) fail("本群不允许发送文件")
        if (!admin && type == MsgType.USER_CARD && !g.isAllowShareCard) fail("本群不允许分享名片")
        val quote = long("quoteMessageId")?.let { q -> s.groupMsgs[q]?.takeIf { it.groupId == g.id } ?: fail("引用的消息不存在") }
        val m = s.storeGroup(g, me.id, type, content, str("tmpId")) {
            it.quote = quote
            it.receipt = bool("receipt") ?: false
            it.atUserIds = longs("atUserIds").takeIf { ids -> ids.isNotEmpty() }
        }
        s.msgMap(m) + ("tmpId" to str("tmpId"))
    }

    get("/message/group/loadOfflineMessage") { s.offline(s.groupQueue, me.id, queryLong("minId"), s.groupMsgs) }

    put("/message/group/readed") {
        val g = s.groupOrFail(queryLong("groupId"))
        val member = g.activeMember(me.id) ?: fail("您已不在群聊中")
        val latest = s.groupMsgs.values.filter { it.groupId == g.id }.maxOfOrNull { it.id } ?: return@put null
        val from = member.readMark
        member.readMark = maxOf(from, latest)
        val others = g.activeIds().size - 1
        for (m in s.groupMsgs.values) {
            if (m.groupId != g.id || !m.receipt || m.id <= from || m.id > latest || m.sendId == me.id || m.recalledBy != null) continue
            if (!m.readers.add(me.id)) continue
            m.receiptOk = m.readers.size >= others
            val frame = mapOf("type" to MsgType.RECEIPT, "id" to m.id, "groupId" to g.id, "sendId" to m.sendId,
                "readedCount" to m.readers.size, "receiptOk" to m.receiptOk, "sendTime" to s.now())
            for (uid in g.activeIds()) s.hub.push(uid, Cmd.GROUP_MESSAGE, frame)
        }
        null
    }

    get("/message/group/findReadedUsers") {
        val g = s.groupOrFail(queryLong("groupId"))
        g.activeMember(me.id) ?: fail("您已不在群聊中")
        val m = s.groupMsgs[queryLong("messageId")]?.takeIf { it.groupId == g.id } ?: fail("消息不存在")
        g.activeIds().filter { it != m.sendId && ((g.members[it]?.readMark ?: 0) >= m.id || it in m.readers) }
    }

    delete("/message/group/recall/{id}") {
        val m = s.groupMsgs[path("id")] ?: fail("消息不存在")
        val g = s.groupOrFail(m.groupId!!)
        g.activeMember(me.id) ?: fail("您已不在群聊中")
        val allowed = m.sendId == me.id || g.ownerId == me.id || (g.isAdmin(me.id) && !g.isAdmin(m.sendId))
        if (!allowed) fail("只能撤回自己发送的消息")
        if (m.recalledBy != null) fail("消息已撤回")
        m.recalledBy = me.id
        m.status = MsgStatus.RECALL
        if (g.topMessageId == m.id) s.setTop(g, null)
        s.storeGroup(g, me.id, MsgType.RECALL, m.id.toString(), null)
        null
    }

    post("/message/ack") {
        val queue = when (int("type")) { 1 -> s.privateQueue; 2 -> s.groupQueue; else -> fail("type 无效") }
        queue[me.id]?.headSet(long("maxId") ?: fail("缺少 maxId"), true)?.clear()
        null
    }

    get("/message/system/loadOfflineMessage") {
        val min = queryLong("minSeqNo")
        s.systemMsgs.filter { it.id > min }.take(50).map { s.systemDto(it, me.id) }
    }

    put("/message/system/readed") {
        val max = queryLong("maxSeqNo")
        if (max > (s.systemRead[me.id] ?: 0)) s.systemRead[me.id] = max
        null
    }

    get("/message/system/content") {
        val m = s.systemMsgs.firstOrNull { it.id == queryLong("id") } ?: fail("消息不存在")
        mapOf(
            "id" to m.id, "contentType" to if (m.link != null) 1 else 0,
            "richText" to m.html?.let { Base64.getEncoder().encodeToString(it.toByteArray()) }, "externLink" to m.link,
        )
    }
}
