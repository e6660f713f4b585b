/*
 * Password reset body for SMS verification: phone, new password and code are required, and mode
 * defaults to phone.
 */
package com.obmevio.kxmysc.android.core.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmsResetPasswordRequest(
    val mode: String = "phone",
    val phone: String,
    val password: String,
    val code: String
)
