package com.obmevio.kxmysc.android.core.network.dto

/**
 * 好友 DTO: the fields the friend table keeps. Only id and nickName are required; null flags stay
 * distinct from false.
 */
data class FriendDto(
    val id: Long,
    val nickName: String,
    val showNickName: String? = null,
    val remarkNickName: String? = null,
    val headImage: String? = null,
    val companyName: String? = null,
    val isDnd: Boolean? = null,
    val isTop: Boolean? = null,
    val deleted: Boolean? = null,
    val online: Boolean? = null,
    val onlineWeb: Boolean? = null,
    val onlineApp: Boolean? = null,
)
