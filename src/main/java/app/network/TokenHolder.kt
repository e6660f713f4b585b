/*
 * Mirrors the stored login session into a volatile field that interceptors read synchronously. It
 * also opens a latch once the store's first value arrives.
 */
package app.network

import app.prefs.AuthStore
import app.prefs.LoginSession
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TokenHolder(
    loginInfoStore: AuthStore,
    scope: CoroutineScope
) {
    /**
     * Written on the collecting coroutine and read from OkHttp threads.
     */
    @Volatile
    var loginInfo: LoginSession? = null

    val tokenState = MutableStateFlow<LoginSession?>(null)

    /**
     * 用于冷启动首次读取 token 完成的信号，供调用方在必要时等待。
     */
    val ready = CountDownLatch(1)

    init {
        loginInfoStore.store
            .onEach { info ->
                loginInfo = info
                // Later emissions leave the count at zero, so the latch marks only the first read.
                ready.countDown()
            }
            .launchIn(scope)
    }
}
