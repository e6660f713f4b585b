/*
 * Best-effort CID removal run before unregistering push.
 */
package app.profile

import java.util.concurrent.CancellationException

import timber.log.Timber

/**
 * 注销前移除推送 CID；失败时仅记录日志，取消异常继续抛出。
 */
internal suspend fun PushViewModel.removeCidBeforeUnregister() {
    runCatching { pushCidReporter.removeCid() }
        .onFailure {
            // Rethrowing keeps coroutine cancellation working, since runCatching would otherwise
            // swallow it.
            if (it is CancellationException) throw it
            Timber.w(it, "removeCid before unregister failed")
        }
}
