/*
 * stubs/server — the public "square" of the replacement backend: publishing posts (approved at once,
 * or held for review when KxServer.reviewPosts is on and then audited through KxServer.auditPost),
 * the feed ordered by a hot score (likes + recency) with a (lastScore, lastId) cursor, my posts,
 * like toggling, and like notices to the author (listed, counted, marked read, and pushed as a
 * SQUARE_PRAISE_NOTICE frame).
 */
package stubs.server

class Post(val id: Long, val userId: Long, val content: String, val images: List<Map<String, Any?>>, val createTime: Long) {
    var auditStatus = 0
    var rejectReason: String? = null
    var deleted = 0
    val likes = LinkedHashSet<Long>()
    /** Each like counts as an hour of recency. */
    val hotScore get() = createTime + likes.size * 3_600_000L
}

class Notice(val id: Long, val userId: Long, val postId: Long, val fromUserId: Long, val createTime: Long) {
    var isRead = 0
}

/** Likes received on the user's visible posts, for UserDto. */
fun State.receivedLikes(userId: Long): Int = posts.values.filter { it.userId == userId && it.deleted == 0 }.sumOf { it.likes.size }

private fun State.postDto(p: Post, viewer: Long): Map<String, Any?> {
    val u = users.getValue(p.userId)
    return mapOf(
        "id" to p.id, "userId" to p.userId, "nickName" to u.nickName, "headImage" to (u.headImageThumb ?: u.headImage),
        "content" to p.content, "images" to p.images, "auditStatus" to p.auditStatus, "rejectReason" to p.rejectReason,
        "deleted" to p.deleted, "likeCount" to p.likes.size, "liked" to (viewer in p.likes),
        "createTime" to timeText(p.createTime), "hotScore" to p.hotScore,
    )
}

private fun State.noticeDto(n: Notice): Map<String, Any?> {
    val p = posts[n.postId]
    val from = users[n.fromUserId]
    return mapOf(
        "id" to n.id, "noticeType" to 1, "postId" to n.postId, "postSnippet" to p?.content?.take(40).orEmpty(),
        "postCover" to (p?.images?.firstOrNull()?.let { it["thumbUrl"] ?: it["originUrl"] }?.toString() ?: ""),
        "isRead" to n.isRead, "fromUserId" to n.fromUserId, "fromNickName" to from?.nickName.orEmpty(),
        "fromHeadImage" to (from?.headImageThumb ?: from?.headImage).orEmpty(), "createTime" to n.createTime,
    )
}

fun Router.squareRoutes(s: State) {
    get("/square/post/page") {
        val lastScore = query("lastScore").asLong()
        val lastId = query("lastId").asLong()
        s.posts.values.filter { it.auditStatus == 1 && it.deleted == 0 && s.user(it.userId) != null }
            .sortedWith(compareByDescending<Post> { it.hotScore }.thenByDescending { it.id })
            .filter { lastScore == null || it.hotScore < lastScore || (it.hotScore == lastScore && it.id < (lastId ?: Long.MAX_VALUE)) }
            .take(10).map { s.postDto(it, me.id) }
    }

    post("/square/post/publish") {
        val content = str("content")?.trim().orEmpty()
        @Suppress("UNCHECKED_CAST")
        val images = (body["images"] as? List<Map<String, Any?>>).orEmpty().map {
            mapOf("originUrl" to it["originUrl"]?.toString(), "thumbUrl" to it["thumbUrl"]?.toString(),
                "width" to it["width"].asLong()?.toInt(), "height" to it["height"].asLong()?.toInt())
        }
        if (content.isEmpty() && images.isEmpty()) fail("请输入内容或添加图片")
        if (images.size > 9) fail("最多 9 张图片")
        if (content.length > 2000) fail("内容不能超过 2000 字")
        val p = Post(s.nextId("post"), me.id, content, images, s.now())
        if (!s.reviewPosts) p.auditStatus = 1
        s.posts[p.id] = p
        s.postDto(p, me.id)
    }

    post("/square/post/like/{postId}") {
        val p = s.posts[path("postId")]?.takeIf { it.auditStatus == 1 && it.deleted == 0 } ?: fail("帖子不存在或已下架")
        if (!p.likes.remove(me.id)) {
            p.likes += me.id
            if (p.userId != me.id) {
                val n = Notice(s.nextId("notice"), p.userId, p.id, me.id, s.now())
                s.notices[n.id] = n
                s.hub.push(p.userId, Cmd.PRIVATE_MESSAGE, mapOf("type" to MsgType.SQUARE_PRAISE_NOTICE, "sendId" to me.id,
                    "recvId" to p.userId, "content" to Json.write(mapOf("noticeId" to n.id, "postId" to p.id)), "sendTime" to n.createTime))
            }
        }
        mapOf("likeCount" to p.likes.size, "liked" to (me.id in p.likes))
    }

    get("/square/post/my/page") {
        val max = queryLong("maxPageId").let { if (it <= 0) Long.MAX_VALUE else it }
        val status = query("auditStatus").asLong()?.toInt()
        s.posts.values.filter { it.userId == me.id && it.id < max && (status == null || it.auditStatus == status) }
            .sortedByDescending { it.id }.take(10).map { s.postDto(it, me.id) }
    }

    get("/square/notice/unread/count") { s.notices.values.count { it.userId == me.id && it.isRead == 0 } }

    get("/square/notice/page") {
        val lastId = query("lastId").asLong() ?: Long.MAX_VALUE
        val size = (query("size").asLong() ?: 20).coerceIn(1, 100).toInt()
        s.notices.values.filter { it.userId == me.id && it.id < lastId }.sortedByDescending { it.id }.take(size).map { s.noticeDto(it) }
    }

    put("/square/notice/read/all") {
        val unread = s.notices.values.filter { it.userId == me.id && it.isRead == 0 }
        unread.forEach { it.isRead = 1 }
        unread.size
    }
}
