/*
 * Holds the fields one post needs for display, with its times kept as preformatted strings.
 */
package app.profile

data class MyPostUi(
    val id: Long,
    val content: String,
    val createTime: String,
    val timeAgo: String,
    val likeCount: Int,
    val auditStatus: Int,
    val rejectReason: String,
    val deleted: Int,
    val images: List<String>
)
