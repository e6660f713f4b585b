/*
 * One post image with original and thumbnail URLs plus size, where every field is nullable.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class SquarePostImageDto(
    val originUrl: String? = null,
    val thumbUrl: String? = null,
    val width: Int? = null,
    val height: Int? = null
)
