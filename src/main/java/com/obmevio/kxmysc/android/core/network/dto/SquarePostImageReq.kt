/*
 * Post image with all four fields required, unlike the nullable SquarePostImageDto.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class SquarePostImageReq(
    val originUrl: String,
    val thumbUrl: String,
    val width: Int,
    val height: Int
)
