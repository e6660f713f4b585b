package app.update

/**
 * 可用更新的版本信息。
 */
data class AppUpdateInfo(
    val versionName: String,
    val apkUrl: String,
    val changelog: List<String>,
    val forceUpdate: Boolean,
)
