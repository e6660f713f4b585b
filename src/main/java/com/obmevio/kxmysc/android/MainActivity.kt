package com.obmevio.kxmysc.android

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.di.InjectableActivity
import dagger.hilt.android.AndroidEntryPoint
import edgetoedge.DarkModeDetectors
import edgetoedge.EdgeToEdgeApi26
import edgetoedge.EdgeToEdgeApi28
import edgetoedge.EdgeToEdgeApi29
import edgetoedge.EdgeToEdgeApi30
import edgetoedge.EdgeToEdgeBase
import edgetoedge.EdgeToEdgeImpl
import edgetoedge.SystemBarScrims
import edgetoedge.SystemBarStyle
import layout.DefaultLayoutParams
import splash.ActivityLauncher
import androidx.compose.ui.platform.ComposeView

/** 承载 Compose UI 的入口 Activity。 */
@AndroidEntryPoint
class MainActivity : InjectableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate(); keep this order.
        ActivityLauncher(this).launcher.start()
        super.onCreate(savedInstanceState)
        // 系统栏样式：状态栏透明，导航栏使用默认遮罩色
        val detectDarkMode = DarkModeDetectors.Default
        val statusBarStyle = SystemBarStyle(0, 0, 0, detectDarkMode)
        val navigationBarStyle = SystemBarStyle(SystemBarScrims.lightScrim, SystemBarScrims.darkScrim, 0, detectDarkMode)
        val decorView = window.decorView
        // Dark mode is read once from the current resources and is not recomputed in this method.
        val statusBarIsDark = statusBarStyle.detectDarkMode(decorView.resources)
        val navigationBarIsDark = navigationBarStyle.detectDarkMode(decorView.resources)
        val sdk = Build.VERSION.SDK_INT
        // The newest matching level wins; API 27 uses the API 26 variant and anything below 26 the
        // base one.
        val edgeToEdge: EdgeToEdgeImpl = when {
            sdk >= 30 -> EdgeToEdgeApi30()
            sdk >= 29 -> EdgeToEdgeApi29()
            sdk >= 28 -> EdgeToEdgeApi28()
            sdk >= 26 -> EdgeToEdgeApi26()
            else -> EdgeToEdgeBase()
        }
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark)
        edgeToEdge.adjustWindow(window)

        val content: @Composable () -> Unit = {
            KxmyscApp()
        }
        // 复用已有的 Compose 视图，否则新建并补齐视图树所有者
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
        // Only the first child of the content frame is checked for an existing Compose view.
        if (existingView != null) {
            // A null parent makes this a root composition, not a child of another.
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val rootView = window.decorView
            // Owners are set only when absent, so ones set earlier are kept. They are set before
            // setContentView so the view can find them when it attaches.
            if (rootView.findViewTreeLifecycleOwner() == null) {
                rootView.setViewTreeLifecycleOwner(this)
            }
            if (rootView.findViewTreeViewModelStoreOwner() == null) {
                rootView.setViewTreeViewModelStoreOwner(this)
            }
            if (rootView.findViewTreeSavedStateRegistryOwner() == null) {
                rootView.setViewTreeSavedStateRegistryOwner(this)
            }
            setContentView(composeView, DefaultLayoutParams.params)
        }
    }
}
