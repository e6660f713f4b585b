package com.obmevio.kxmysc.android.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// 群组基本信息（顶级字段，无嵌套子对象）
@Entity(tableName = "groups")
data class GroupEntity(
    @PrimaryKey
    val id: Long,
    val name: String,
    val ownerId: Long?,
    val headImage: String?,
    val headImageThumb: String?,
    val notice: String?,
    // 用户在本群自定义的昵称
    val remarkNickName: String?,
    val showNickName: String?,
    val showGroupName: String?,
    // 群备注名
    val remarkGroupName: String?,
    // 群设置 flags
    val isAllMuted: Boolean?,
    val isAllowInvite: Boolean?,
    val isAllowShareCard: Boolean?,
    val isAllowChangeNickName: Boolean?,
    val isAutoChangeNickName: Boolean?,
    val isAllowUploadImage: Boolean?,
    val isAllowUploadFile: Boolean?,
    val dissolve: Boolean?,
    val quit: Boolean?,
    // 群禁言/禁止
    val isMuted: Boolean?,
    val isBanned: Boolean?,
    val reason: String?,
    // 免打扰
    val isDnd: Boolean?,
    // 置顶
    val isTop: Boolean?,
    // 展示号码
    val showGroupNumber: String?,
    // 成员数量
    val memberCount: Int?,
    val memberLimit: Int?,
    // 限制过期时间
    val limitExpireTime: Long?,
    // 置顶消息快照
    val topMessageId: Long? = null,
    val topMessageType: Int? = null,
    val topMessageContent: String? = null,
    val topMessageSenderId: Long? = null,
    // 发送人名
    val topMessageSenderName: String? = null,
    val topMessageSendTime: Long? = null,
    val updatedAt: Long
)
