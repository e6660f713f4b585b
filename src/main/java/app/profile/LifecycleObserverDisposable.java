/*
 * Disposal handle for a Compose DisposableEffect. It detaches a lifecycle observer from its
 * owner's Lifecycle when the effect leaves composition.
 */
package app.profile;

import androidx.compose.runtime.DisposableEffectResult;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final androidx.lifecycle.LifecycleEventObserver observer;
    public final androidx.lifecycle.LifecycleOwner owner;

    @Override
    public final void dispose() {
        // This must be the same observer instance that was added, otherwise removeObserver leaves
        // it attached.
        this.owner.getLifecycle().removeObserver(this.observer);
    }

    public LifecycleObserverDisposable(androidx.lifecycle.LifecycleOwner owner, androidx.lifecycle.LifecycleEventObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }
}
