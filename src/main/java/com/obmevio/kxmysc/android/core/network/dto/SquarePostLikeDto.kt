/*
 * Like count and liked flag for a post, defaulting to zero and false.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class SquarePostLikeDto(
    val likeCount: Int = 0,
    val liked: Boolean = false
)
