/*
 * Result of a video upload: nullable video and cover URLs, with width and height defaulting to
 * zero.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class UploadVideoDto(
    val videoUrl: String? = null,
    val coverUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0,
)
