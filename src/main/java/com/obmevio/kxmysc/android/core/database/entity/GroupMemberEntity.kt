/*
 * Holds one user's membership in a group as an immutable value; only groupId, userId and updatedAt
 * are required.
 */
package com.obmevio.kxmysc.android.core.database.entity

/**
 * Flags like quit or isMuted can also be null. Equality compares every field, version and
 * updatedAt included, so stamp-only changes count as different.
 */
data class GroupMemberEntity(
    val groupId: Long,
    val userId: Long,
    val showNickName: String?,
    val remarkNickName: String?,
    val headImage: String?,
    val companyName: String?,
    val isManager: Boolean?,
    val isMuted: Boolean?,
    val quit: Boolean?,
    val online: Boolean?,
    val showGroupName: String?,
    val remarkGroupName: String?,
    val version: Long?,
    val userName: String?,
    val updatedAt: Long
)
