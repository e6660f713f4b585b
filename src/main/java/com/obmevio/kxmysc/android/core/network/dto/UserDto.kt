/*
 * Holds one user's profile as plain values for network transfer, with no behaviour of its own.
 */
package com.obmevio.kxmysc.android.core.network.dto

/**
 * Only id, userName and nickName lack defaults, so every construction must supply them; each other
 * field defaults to null and may be omitted, and as a data class it gets value equality and copy
 * for changing single fields.
 */
data class UserDto(
    val id: Long,
    val userName: String,
    val phone: String? = null,
    val email: String? = null,
    val nickName: String,
    val sex: Int? = null,
    val type: Int? = null,
    val signature: String? = null,
    val headImage: String? = null,
    val headImageThumb: String? = null,
    val companyName: String? = null,
    val isBanned: Boolean? = null,
    val reason: String? = null,
    val isManualApprove: Boolean? = null,
    val isInBlacklist: Boolean? = null,
    val isAudioTip: Boolean? = null,
    val status: Int? = null,
    val online: Boolean? = null,
    val permission: Int? = null,
    val likeCount: Int? = null,
    val receivedLikeCount: Int? = null,
    val likedCount: Int? = null,
    val rankTitle: String? = null,
    val level: Int? = null,
)
