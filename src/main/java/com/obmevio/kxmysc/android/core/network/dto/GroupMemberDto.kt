package com.obmevio.kxmysc.android.core.network.dto

/**
 * 群成员 DTO
 */
data class GroupMemberDto(
    val userId: Long,
    val showNickName: String? = null,
    val remarkNickName: String? = null,
    val headImage: String? = null,
    val companyName: String? = null,
    val isManager: Boolean? = null,
    val isMuted: Boolean? = null,
    val quit: Boolean? = null,
    val online: Boolean? = null,
    val showGroupName: String? = null,
    val remarkGroupName: String? = null,
    val version: Long? = null,
    val userName: String? = null,
)
