/*
 * Carries one group top message record; only id is required and every other field defaults to
 * null.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class GroupTopMessageDto(
    val id: Long,
    val sendId: Long? = null,
    val sendNickName: String? = null,
    val content: String? = null,
    val type: Int? = null,
    val sendTime: Long? = null,
)
