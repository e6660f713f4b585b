/*
 * Request body pairing the old password with the new one.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class ModifyPasswordRequest(
    val oldPassword: String,
    val newPassword: String,
)
