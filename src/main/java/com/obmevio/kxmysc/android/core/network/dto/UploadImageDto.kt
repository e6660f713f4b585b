/*
 * Result of an image upload: two nullable URLs, with width and height defaulting to zero.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class UploadImageDto(
    val originUrl: String? = null,
    val thumbUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0,
)
