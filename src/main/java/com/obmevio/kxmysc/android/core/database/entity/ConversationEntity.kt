/*
 * One row of the conversation list, keyed by the String id. Any unreadCount passed to
 * ConversationDao.upsert is replaced by the stored count, plus one when bumpUnread is set.
 */
package com.obmevio.kxmysc.android.core.database.entity

data class ConversationEntity(
    val id: String,
    val type: Int,
    val targetId: Long?,
    val title: String,
    val avatar: String?,
    val lastMessage: String,
    val lastMessageType: Int,
    val lastMessageTime: Long,
    val unreadCount: Int,
    val top: Boolean,
    val dnd: Boolean,
    val atMe: Boolean = false,
    val atAll: Boolean = false,
    val deleted: Boolean = false,
    val updatedAt: Long
)
