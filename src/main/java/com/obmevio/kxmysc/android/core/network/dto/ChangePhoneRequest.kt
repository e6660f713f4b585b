/*
 * Phone-change request body; @JsonClass has Moshi generate its adapter.
 */
package com.obmevio.kxmysc.android.core.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePhoneRequest(
    val oldCode: String,
    val newPhone: String,
    val newCode: String,
)
