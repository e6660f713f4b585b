/*
 * Runs the update check on the IO dispatcher and maps its result either to update info or to a
 * message on updateEvents. A failed check and a thrown exception send the same retry message.
 */
package app.profile

import app.update.CheckFailed
import app.update.NoUpdate
import app.update.UpdateAvailable
import app.update.UpdateCheckCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/** 手动检查更新：完成后发事件或写入更新信息，最后结束加载状态 */
suspend fun AppUpdateViewModel.UpdateCheckJob() {
    val result = runCatching { withContext(Dispatchers.IO) { UpdateCheckCoroutine(appUpdateChecker).invoke(this) } }
    result.getOrNull()?.let { r ->
        when (r) {
            is UpdateAvailable -> updateInfoState.value = r.info
            NoUpdate -> updateEvents.tryEmit("已是最新版本")
            CheckFailed -> updateEvents.tryEmit("检查失败，请稍后重试")
        }
    }
    result.exceptionOrNull()?.let {
        Timber.w(it, "手动检查更新异常")
        updateEvents.tryEmit("检查失败，请稍后重试")
    }
    // Cleared last on every path, including exceptions caught by runCatching.
    loadingState.value = false
}
