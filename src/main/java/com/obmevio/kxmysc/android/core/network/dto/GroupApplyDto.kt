/*
 * Holds one request to join a group, with the applicant's details; only id, groupId and userId
 * lack defaults.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class GroupApplyDto(
    val id: Long,
    val groupId: Long,
    val groupName: String? = null,
    val userId: Long,
    val userNickName: String? = null,
    val headImage: String? = null,
    val applyMessage: String? = null,
    val status: Int = 0,
    val createTime: String? = null,
)
