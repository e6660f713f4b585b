/*
 * Runs business setup only in the main process, after Hilt injection. onCreate compares the
 * current process name to packageName, and other processes return early. The main process launches
 * session loading on the SessionBootstrap scope, then forces each injected Lazy coordinator to be
 * created at launch instead of on first use. currentProcessName uses the platform call on API 28
 * and later and reads /proc/self/cmdline on older versions.
 */
package com.obmevio.kxmysc.android

import android.app.Application
import android.os.Build
import app.di.InjectableApplication
import dagger.hilt.android.HiltAndroidApp
import app.auth.AuthManager
import app.call.ui.RtcSignalingEngine
import app.keepalive.KeepAliveController
import app.network.TokenHolder
import app.push.GetuiCidManager
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch
import javax.inject.Provider
import app.auth.loadAndRefreshSession
import app.auth.SessionBootstrap
import timber.log.Timber
import java.io.File

/** Hilt 应用类，负责触发依赖注入图 + 多进程分化 + 全局生命周期协调初始化。 */
@HiltAndroidApp
class App : InjectableApplication() {

    /**
     * Injected as dagger.Lazy, so nothing here is built until onCreate calls get() in the main
     * process.
     */
    @Inject lateinit var sessionBootstrap: Lazy<SessionBootstrap>
    @Inject lateinit var authTokenHolder: Lazy<TokenHolder>
    @Inject lateinit var wsSessionCoordinator: Lazy<AuthManager>
    @Inject lateinit var keepAliveCoordinator: Lazy<KeepAliveController>
    @Inject lateinit var getuiPushCoordinator: Lazy<GetuiCidManager>
    @Inject lateinit var rtcSignalCoordinator: Lazy<RtcSignalingEngine>

    override fun onCreate() {
        super.onCreate()
        // 非主进程跳过业务初始化
        val processName = currentProcessName()
        // A null name counts as the main process, so a failed cmdline read still runs full setup.
        if (processName != null && processName != packageName) {
            Timber.i("App: skip business init in non-main process %s", processName)
            return
        }
        val bootstrap = (sessionBootstrap as Provider<*>).get() as SessionBootstrap
        // The session load runs asynchronously on the bootstrap scope while the rest of onCreate
        // continues.
        bootstrap.scope.launch { loadAndRefreshSession(bootstrap) }
        // 主进程内显式获取各协调器实例
        (authTokenHolder as Provider<*>).get()
        (wsSessionCoordinator as Provider<*>).get()
        (keepAliveCoordinator as Provider<*>).get()
        (getuiPushCoordinator as Provider<*>).get()
        (rtcSignalCoordinator as Provider<*>).get()
    }

    /**
     * 当前进程名:
     *   API 28+ 调用 Application.getProcessName();
     *   更低版本读 /proc/self/cmdline，读取失败时返回 null。
     */
    private fun currentProcessName(): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            runCatching {
                // cmdline holds the process name followed by NUL bytes, so trim removes NULs and
                // whitespace from both ends.
                File("/proc/self/cmdline").readText().trim { it <= ' ' || it == '\u0000' }
            }.onFailure {
                Timber.w(it, "App: read /proc/self/cmdline failed, assume main process")
            }.getOrNull()
        }
    }
}
