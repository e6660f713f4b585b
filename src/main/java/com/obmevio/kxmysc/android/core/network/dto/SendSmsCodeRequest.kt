/*
 * Request body asking for an SMS code for a phone number; scene may be omitted.
 */
package com.obmevio.kxmysc.android.core.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendSmsCodeRequest(
    val phone: String,
    val scene: String? = null
)
