/*
 * One complaint image with two nullable URLs; width and height default to zero.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class ComplaintImagePayload(
    val originUrl: String? = null,
    val thumbUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0
)
