/*
 * Summary of a quoted message nested in a send reply; every field is nullable and defaults to
 * null.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class QuoteMessagePayloadDto(
    val id: Long? = null,
    val sendId: Long? = null,
    val content: String? = null,
    val type: Int? = null,
    val status: Int? = null
)
