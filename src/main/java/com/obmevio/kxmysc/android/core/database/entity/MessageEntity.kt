/*
 * Room entity for the message table that caches each message locally, keeping the full JSON in
 * rawJson beside the columns pulled out of it. The composite conversationId/sendTime index covers
 * filtering by conversation together with sorting or ranging by time, and serverId and clientMsgId
 * each have their own index for lookups.
 */
package com.obmevio.kxmysc.android.core.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 消息本地缓存。
 */
@Entity(
    tableName = "message",
    indices = [
        Index(value = ["serverId"]),
        Index(value = ["clientMsgId"]),
        Index(value = ["conversationId", "sendTime"]),
    ],
)
data class MessageEntity(
    @PrimaryKey(autoGenerate = true)
    val localId: Long = 0,
    /** 服务端 message id（可能为空） */
    val serverId: Long?,
    val clientMsgId: String?,
    val conversationId: String,
    val messageType: Int,
    val status: Int,
    val senderId: Long?,
    val receiveId: Long?,
    val groupId: Long?,
    /** 完整消息 JSON */
    val rawJson: String,
    val contentPreview: String,
    val sendTime: Long,
    val createdAt: Long,
    val receipt: Boolean? = null,
    val receiptOk: Boolean? = null,
    val readedCount: Int? = null,
)
