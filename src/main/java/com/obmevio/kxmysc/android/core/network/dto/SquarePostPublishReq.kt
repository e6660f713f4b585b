/*
 * Request body that pairs the post text with its list of image entries.
 */
package com.obmevio.kxmysc.android.core.network.dto

data class SquarePostPublishReq(
    val content: String,
    val images: List<SquarePostImageReq>,
)
