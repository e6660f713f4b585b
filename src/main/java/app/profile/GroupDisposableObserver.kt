/*
 * Acts as a DisposableEffect body: each time the effect starts, it creates a ResumeObserver for
 * the view model and group, adds it to the owner's lifecycle, and returns a
 * LifecycleObserverDisposable holding that same owner and observer.
 */
package app.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

class GroupDisposableObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: GroupRulesViewModel,
    private val groupId: Long
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // 创建观察者
        val observer = ResumeObserver(viewModel, groupId)

        // 添加观察者
        lifecycleOwner.lifecycle.addObserver(observer)

        return LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
