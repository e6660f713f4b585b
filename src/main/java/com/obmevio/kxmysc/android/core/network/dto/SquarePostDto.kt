/*
 * Holds one square post with author details, attached images, audit and deletion status, like
 * state and hot score, where most fields are nullable.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class SquarePostDto(
    val id: Long,
    val userId: Long,
    val nickName: String? = null,
    val headImage: String? = null,
    val content: String? = null,
    val images: List<SquarePostImageDto>? = null,
    val auditStatus: Int? = null,
    val rejectReason: String? = null,
    val deleted: Int? = null,
    val likeCount: Int = 0,
    val liked: Boolean = false,
    val createTime: String? = null,
    val hotScore: Long? = null
)
