/*
 * Login request body with a Moshi-generated adapter; loginType defaults to "password", and
 * password and code are both optional.
 */
package com.obmevio.kxmysc.android.core.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(
    val terminal: Int,
    val userName: String,
    val loginType: String = "password",
    val password: String? = null,
    val code: String? = null,
)
