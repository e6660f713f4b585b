/*
 * Body of one message keyed by id; every other field defaults to null when absent.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class SystemMessageContentDto(
    val id: Long,
    val contentType: Int? = null,
    val richText: String? = null,
    val externLink: String? = null,
)
