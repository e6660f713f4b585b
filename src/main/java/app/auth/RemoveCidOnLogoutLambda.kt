/*
 * Unbinds the push cid through the repository's reporter when invoked.
 */
package app.auth

import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * 登出时解绑推送 cid；取消照常抛出，其他失败只记日志。
 */
class RemoveCidOnLogoutLambda(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke() {
        // Without the rethrow, runCatching would swallow cancellation too, since it catches every
        // throwable.
        runCatching { repository.pushCidReporter.removeCid() }
            .onFailure { if (it is CancellationException) throw it; Timber.w(it, "removeCid on logout failed") }
    }
}
