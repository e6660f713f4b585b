/*
 * Request body, with a Moshi-generated adapter, sending a message type together with a maxId.
 */
package com.obmevio.kxmysc.android.core.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageAckRequest(
    val type: Int,
    val maxId: Long,
)
