/*
 * Holds the reply to sending a private message: only id is required, and every other field,
 * including any quoted message, defaults to null.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class PrivateMessageSendResponse(
    val id: Long,
    val tmpId: String? = null,
    val sendId: Long? = null,
    val recvId: Long? = null,
    val content: String? = null,
    val type: Int? = null,
    val status: Int? = null,
    val sendTime: Long? = null,
    val quoteMessage: QuoteMessagePayloadDto? = null
)
