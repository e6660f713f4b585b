/*
 * Holds a sent group message: the request's fields plus id, sender, status, send time and read
 * counts.
 */
package com.obmevio.kxmysc.android.core.network.dto

/**
 * Only id lacks a default; other fields may be null.
 */
data class GroupMessageSendResponse(
    val id: Long,
    val tmpId: String? = null,
    val groupId: Long? = null,
    val sendId: Long? = null,
    val sendNickName: String? = null,
    val content: String? = null,
    val type: Int? = null,
    val receipt: Boolean? = null,
    val receiptOk: Boolean? = null,
    val readedCount: Int? = null,
    val atUserIds: List<Long>? = null,
    val status: Int? = null,
    val sendTime: Long? = null,
    val quoteMessage: QuoteMessagePayloadDto? = null,
)
