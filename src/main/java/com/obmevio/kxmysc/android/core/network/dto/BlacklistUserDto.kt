package com.obmevio.kxmysc.android.core.network.dto

// ==================== 黑名单 ====================

data class BlacklistUserDto(
    val userId: Long,
    val nickName: String? = null,
    val headImage: String? = null,
    val headImageThumb: String? = null,
    val createTime: String? = null,
)
