/*
 * Holds one complaint with its target, images, text, status and resolution; times stay as unparsed
 * strings.
 */
package com.obmevio.kxmysc.android.core.network.dto

/**
 * Only id is required; every other field defaults to null.
 */
data class ComplaintDto(
    val id: Long,
    val targetType: Int? = null,
    val targetId: Long? = null,
    val targetName: String? = null,
    val type: Int? = null,
    val images: List<ComplaintImagePayload>? = null,
    val content: String? = null,
    val status: Int? = null,
    val resolvedType: Int? = null,
    val createTime: String? = null,
    val resolvedSummary: String? = null,
    val resolvedTime: String? = null
)
