/*
 * Registration request body serialized by a Moshi-generated adapter; phone, nickName and password
 * are required, while mode, userName, email and code have defaults.
 */
package com.obmevio.kxmysc.android.core.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterRequest(
    val mode: String = "phone",
    val phone: String,
    val nickName: String,
    val password: String,
    val userName: String = "",
    val email: String? = null,
    val code: String? = null
)
