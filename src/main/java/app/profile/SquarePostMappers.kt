/*
 * Both mappers choose each image's origin URL and fall back to its thumbnail before resolving it
 * against NetworkConfig. The my-posts mapper also turns createTime into a relative label through
 * formatRelativeTime. The feed mapper passes createTime through unchanged.
 */
package app.profile

import app.network.NetworkConfig
import app.util.resolveImageUrl
import com.obmevio.kxmysc.android.core.network.dto.SquarePostDto
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

// The square's DTO-to-row mappers, used by the feed and my-posts loaders and by their screens
// (SquareComposables.kt).

/** 把列表项 DTO 映射成 UI bean（原图优先，缺失时用缩略图）。 */
internal fun toMySquarePost(d: SquarePostDto, config: NetworkConfig): MyPostUi {
    // A null image list gives no images. An image whose origin and thumbnail URLs are both null or
    // blank is dropped by mapNotNull rather than shown empty.
    val images = (d.images ?: emptyList()).mapNotNull { img ->
        val url = img.originUrl?.takeIf { !it.isBlank() } ?: img.thumbUrl?.takeIf { !it.isBlank() }
        url?.let { resolveImageUrl(it, null, config) }
    }
    // Each null field gets a default: "" for text fields and 0 for auditStatus and deleted.
    // Content that is null or blank reads （无内容）.
    return MyPostUi(
        id = d.id,
        content = (d.content ?: "").ifBlank { "（无内容）" },
        createTime = d.createTime ?: "",
        timeAgo = formatRelativeTime(d.createTime),
        likeCount = d.likeCount,
        auditStatus = d.auditStatus ?: 0,
        rejectReason = d.rejectReason ?: "",
        deleted = d.deleted ?: 0,
        images = images,
    )
}

/** 把广场 DTO 映射成 feed 用的 UI bean；昵称为空时用默认昵称。 */
internal fun toSquareFeedPost(d: SquarePostDto, config: NetworkConfig): SquarePostUi {
    // This uses the same image rule as toMySquarePost: the origin URL first, the thumbnail when
    // the origin is null or blank.
    val images = (d.images ?: emptyList()).mapNotNull { img ->
        val url = img.originUrl?.takeIf { !it.isBlank() } ?: img.thumbUrl?.takeIf { !it.isBlank() }
        url?.let { resolveImageUrl(it, null, config) }
    }
    val nickName = (d.nickName ?: "").ifBlank { "林间旅人" }
    // The arguments are positional, so their order must match SquarePostUi's constructor
    // parameters.
    return SquarePostUi(
        d.id,
        d.userId,
        nickName,
        resolveImageUrl(d.headImage, null, config),
        d.content ?: "",
        images,
        d.likeCount,
        d.liked,
        d.hotScore,
        d.createTime,
    )
}

/** 简易相对时间格式化（兼容 ISO Instant 与 LocalDateTime 字符串）。 */
private fun formatRelativeTime(createTime: String?): String {
    // A null or blank time gives an empty label, not an error.
    if (createTime.isNullOrBlank()) return ""
    // The time is first read as an ISO instant. Failing that, it is read as a local date-time
    // whose space between date and time becomes T, taken in the device's zone. If both parses
    // fail, the label is empty.
    val t = runCatching {
        Instant.parse(createTime).toEpochMilli()
    }.getOrNull() ?: runCatching {
        val local = LocalDateTime.parse(createTime.replace(" ", "T"))
        local.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }.getOrNull() ?: return ""
    val now = System.currentTimeMillis()
    // Elapsed time is counted in whole seconds. A time in the future clamps to 0 and so shows 刚刚.
    val diff = ((now - t) / 1000).coerceAtLeast(0L)
    return when {
        diff < 60 -> "刚刚"
        // Integer division truncates, so 150 seconds gives 2 分钟前.
        diff < 3600 -> "${diff / 60} 分钟前"
        diff < 86400 -> "${diff / 3600} 小时前"
        // The label counts up to 6 天前. From 604800 seconds (seven days) on, it reads 更早以前.
        diff < 86400 * 7 -> "${diff / 86400} 天前"
        else -> "更早以前"
    }
}
