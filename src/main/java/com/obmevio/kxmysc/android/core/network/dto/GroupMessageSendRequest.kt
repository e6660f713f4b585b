/*
 * Carries the fields needed to send one message to a group.
 */
package com.obmevio.kxmysc.android.core.network.dto

/**
 * Only groupId, content and type lack defaults.
 */
data class GroupMessageSendRequest(
    val tmpId: String? = null,
    val groupId: Long,
    val content: String,
    val type: Int,
    /** 默认 false，不申请已读回执 */
    val receipt: Boolean? = false,
    /** @部分成员时传 id 列表 */
    val atUserIds: List<Long>? = null,
    val quoteMessageId: Long? = null,
)
