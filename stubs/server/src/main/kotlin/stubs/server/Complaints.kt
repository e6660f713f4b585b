/*
 * stubs/server — complaints (reports) of the replacement backend: filing a report on a user or a
 * group, reading one, and paging one's own reports by status. Reports are resolved by the operator
 * through KxServer.resolveComplaint.
 */
package stubs.server

/**
 * One report filed by userId. A new report has status 1, and its three resolved fields stay null
 * here.
 */
class Complaint(
    val id: Long, val userId: Long, val targetType: Int, val targetId: Long, val targetName: String,
    val type: Int, val images: List<Map<String, Any?>>, val content: String, val createTime: Long,
) {
    var status = 1
    var resolvedType: Int? = null
    var resolvedSummary: String? = null
    var resolvedTime: Long? = null
}

/**
 * Times go out through timeText; a null resolvedTime stays null. The reporter's userId is not part
 * of the reply.
 */
private fun State.complaintDto(c: Complaint) = mapOf(
    "id" to c.id, "targetType" to c.targetType, "targetId" to c.targetId, "targetName" to c.targetName, "type" to c.type,
    "images" to c.images, "content" to c.content, "status" to c.status, "resolvedType" to c.resolvedType,
    "createTime" to timeText(c.createTime), "resolvedSummary" to c.resolvedSummary, "resolvedTime" to c.resolvedTime?.let { timeText(it) },
)

fun Router.complaintRoutes(s: State) {
    post("/complaint/initiate") {
        val targetType = int("targetType") ?: fail("缺少举报对象类型")
        val targetId = long("targetId") ?: fail("缺少举报对象")
        // Type 1 is a user, who must exist and cannot be the caller; type 2 is a group, which must
        // exist. Any other type is refused, and fail ends the call.
        when (targetType) {
            1 -> if (targetId == me.id) fail("不能举报自己") else s.userOrFail(targetId)
            2 -> s.groups[targetId] ?: fail("群聊不存在")
            else -> fail("举报对象类型无效")
        }
        val type = int("type") ?: fail("请选择举报类型")
        // Only 1 to 6 and 99 pass; for example 7 or 0 is refused.
        if (type !in 1..6 && type != 99) fail("举报类型无效")
        @Suppress("UNCHECKED_CAST")
        val images = (body["images"] as? List<Map<String, Any?>>).orEmpty().map {
            mapOf("originUrl" to it["originUrl"]?.toString(), "thumbUrl" to it["thumbUrl"]?.toString(),
                "width" to (it["width"].asLong()?.toInt() ?: 0), "height" to (it["height"].asLong()?.toInt() ?: 0))
        }
        val content = str("content")?.trim().orEmpty()
        // A report needs text or at least one image.
        if (content.isEmpty() && images.isEmpty()) fail("请描述举报内容")
        val c = Complaint(s.nextId("complaint"), me.id, targetType, targetId, str("targetName").orEmpty(), type, images, content, s.now())
        s.complaints[c.id] = c
        mapOf("id" to c.id)
    }

    get("/complaint/info") {
        // Another user's report is reported as not existing rather than forbidden.
        val c = s.complaints[queryLong("id")]?.takeIf { it.userId == me.id } ?: fail("举报不存在")
        s.complaintDto(c)
    }

    get("/complaint/page") {
        // A maxPageId of 0 or less starts from the newest report. The next page passes the last id
        // seen: with ids 1 to 25, the first page is 25 down to 16, then maxPageId 16 gives 15 down
        // to 6.
        val max = queryLong("maxPageId").let { if (it <= 0) Long.MAX_VALUE else it }
        // When status gives no number, reports of every status are listed.
        val status = query("status").asLong()?.toInt()
        s.complaints.values.filter { it.userId == me.id && it.id < max && (status == null || it.status == status) }
            .sortedByDescending { it.id }.take(10).map { s.complaintDto(it) }
    }
}
