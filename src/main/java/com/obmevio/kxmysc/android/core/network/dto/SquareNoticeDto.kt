/*
 * Describes a square notice tied to a post and a sending user; noticeType defaults to 1 and isRead
 * to 0.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class SquareNoticeDto(
    val id: Long,
    val noticeType: Int = 1,
    val postId: Long,
    val postSnippet: String = "",
    val postCover: String = "",
    val isRead: Int = 0,
    val fromUserId: Long,
    val fromNickName: String = "",
    val fromHeadImage: String = "",
    val createTime: Long? = null
)
