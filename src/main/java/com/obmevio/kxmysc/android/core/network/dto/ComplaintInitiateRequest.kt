/*
 * Fields to open a complaint; all are required except images, which default to an empty list.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class ComplaintInitiateRequest(
    val targetType: Int,
    val targetId: Long,
    val targetName: String,
    val type: Int,
    val images: List<ComplaintImagePayload> = emptyList(),
    val content: String
)
