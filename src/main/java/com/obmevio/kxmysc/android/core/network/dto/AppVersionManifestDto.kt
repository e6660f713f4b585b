package com.obmevio.kxmysc.android.core.network.dto

// ==================== 更新 ====================

data class AppVersionManifestDto(
    val versionCode: Int = 0,
    val versionName: String? = null,
    val apkUrl: String? = null,
    val forceUpdate: Boolean = false,
    val changelog: List<String>? = null,
)
