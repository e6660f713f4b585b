/*
 * Shows the Compose screen KxmyscApp in this activity. onCreate starts ActivityLauncher's launcher
 * before super.onCreate and turns on edge-to-edge. It then either reuses a ComposeView already at
 * the root of the content frame or creates a new one. When it creates one, it first fills in any
 * missing lifecycle, ViewModel store and saved-state owners on the decor view, because ComposeView
 * looks these up in the view tree when it attaches.
 */
package com.obmevio.kxmysc.android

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
import androidx.activity.enableEdgeToEdge
import layout.DefaultLayoutParams
import splash.ActivityLauncher
import androidx.compose.ui.platform.ComposeView

/** 承载 Compose UI 的入口 Activity。 */
@AndroidEntryPoint
class MainActivity : InjectableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, ahead of any content being set.
        ActivityLauncher(this).launcher.start()
        super.onCreate(savedInstanceState)
        // 系统栏样式：状态栏透明，导航栏使用默认遮罩色 (enableEdgeToEdge's default styles; both bars
        // follow the night mode)
        enableEdgeToEdge()

        val content: @Composable () -> Unit = {
            KxmyscApp()
        }
        // 复用已有的 Compose 视图，否则新建并补齐视图树所有者
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ComposeView
        if (existingView != null) {
            // With no parent context, the view builds its own composition from its window.
            existingView.setParentCompositionContext(null)
            existingView.setContent(content)
        } else {
            val composeView = ComposeView(this)
            composeView.setParentCompositionContext(null)
            composeView.setContent(content)
            val rootView = window.decorView
            // Each owner is set only when absent, so owners already on the decor view are kept.
            if (rootView.findViewTreeLifecycleOwner() == null) {
                rootView.setViewTreeLifecycleOwner(this)
            }
            if (rootView.findViewTreeViewModelStoreOwner() == null) {
                rootView.setViewTreeViewModelStoreOwner(this)
            }
            if (rootView.findViewTreeSavedStateRegistryOwner() == null) {
                rootView.setViewTreeSavedStateRegistryOwner(this)
            }
            // Called after the owners are in place, so the composition can find them when the view
            // attaches.
            setContentView(composeView, DefaultLayoutParams.params)
        }
    }
}
