/*
 * Holds one friend as an immutable value; only id, nickName and updatedAt are required.
 */
package com.obmevio.kxmysc.android.core.database.entity

/**
 * Each Boolean? flag has three states, null included, and data-class equality compares every
 * field, updatedAt too.
 */
data class FriendEntity(
    val id: Long,
    val nickName: String,
    val showNickName: String?,
    val remarkNickName: String?,
    val headImage: String?,
    val companyName: String?,
    val isDnd: Boolean?,
    val isTop: Boolean?,
    val deleted: Boolean?,
    val online: Boolean?,
    val onlineWeb: Boolean?,
    val onlineApp: Boolean?,
    val updatedAt: Long
)
