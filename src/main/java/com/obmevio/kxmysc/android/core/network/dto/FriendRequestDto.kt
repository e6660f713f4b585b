package com.obmevio.kxmysc.android.core.network.dto

import com.obmevio.kxmysc.android.core.network.adapter.ApplyTimeMillis
import com.squareup.moshi.Json

/**
 * applyTime 通过 ApplyTimeMillis 限定的适配器解析。
 */
data class FriendRequestDto(
    val id: Long? = null,
    val sendId: Long,
    val sendNickName: String? = null,
    val sendHeadImage: String? = null,
    val recvId: Long,
    val recvNickName: String? = null,
    val recvHeadImage: String? = null,
    val remark: String? = null,
    val status: Int? = null,
    @ApplyTimeMillis
    @Json(name = "applyTime")
    val applyTime: Long? = null,
)
