/*
 * Holds app update state for the UI: a loading flag, the current update info and a one-slot event
 * stream, each exposed read-only. Checking and dismissing go through StateResetAction with codes 0
 * and 1. Downloading opens the APK link in an external activity.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.update.AppUpdateInfo
import app.update.UpdateRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class AppUpdateViewModel(
    val appUpdateChecker: UpdateRepository
) : ViewModel() {
    val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()
    val updateInfoState = MutableStateFlow<AppUpdateInfo?>(null)
    val updateInfo = updateInfoState.asStateFlow()
    /**
     * The one extra buffer slot lets a single event be emitted without suspending when no
     * collector is ready.
     */
    val updateEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    val updateEventsFlow = updateEvents.asSharedFlow()

    /** 手动检查更新（StateResetAction 0）；加载中时不重复启动 */
    fun checkUpdate() = StateResetAction(this, 0).invoke()

    /** 关闭更新弹窗（StateResetAction 1） */
    fun dismissUpdate() = StateResetAction(this, 1).invoke()

    /** 「立即更新」：用浏览器/下载器打开 apkUrl；非强制更新时关闭弹窗 */
    fun startDownload(context: Context, info: AppUpdateInfo) {
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.onFailure { Timber.w(it, "打开更新下载链接失败：${info.apkUrl}") }
        // Forced updates keep the info set, so the dialog stays open even if opening the link
        // failed.
        if (!info.forceUpdate) updateInfoState.value = null
    }
}
