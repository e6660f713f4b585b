/*
 * Login response read through a Moshi-generated adapter; both tokens and their expiry values are
 * required, while userId may be null.
 */
package com.obmevio.kxmysc.android.core.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    val accessToken: String,
    val accessTokenExpiresIn: Int,
    val refreshToken: String,
    val refreshTokenExpiresIn: Int,
    val userId: Long?,
)
