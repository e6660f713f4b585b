/*
 * Moshi-generated envelope pairing an integer code and an optional message with an optional typed
 * payload.
 */
package com.obmevio.kxmysc.android.core.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val code: Int,
    val message: String? = null,
    val data: T? = null
)
