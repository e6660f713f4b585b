/*
 * Private message send body; recvId, content and type are required, while tmpId and quoteMessageId
 * are optional.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class PrivateMessageSendRequest(
    val tmpId: String? = null,
    val recvId: Long,
    val content: String,
    val type: Int,
    val quoteMessageId: Long? = null,
)
