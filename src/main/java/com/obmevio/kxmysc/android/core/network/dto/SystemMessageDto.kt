/*
 * Data for one system message: id is required, and every other field defaults to null if omitted,
 * so partial payloads still build.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class SystemMessageDto(
    val id: Long,
    val seqNo: Long? = null,
    val title: String? = null,
    val coverUrl: String? = null,
    val intro: String? = null,
    val content: String? = null,
    val type: Int? = null,
    val status: Int? = null,
    val sendTime: Long? = null,
)
