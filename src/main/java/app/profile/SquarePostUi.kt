/*
 * Immutable UI model of one square post; headImage, hotScore and createTime may be null.
 */
package app.profile

data class SquarePostUi(
    val id: Long,
    val userId: Long,
    val nickName: String,
    val headImage: String?,
    val content: String,
    val images: List<String>,
    val likeCount: Int,
    val liked: Boolean,
    val hotScore: Long?,
    val createTime: String?,
)
