/*
 * Disposal handle for a Compose DisposableEffect that, when disposed, detaches the stored
 * LifecycleEventObserver from the stored owner's lifecycle.
 */
package app.profile;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverEffect implements DisposableEffectResult {
    public final LifecycleOwner owner;
    public final androidx.lifecycle.LifecycleEventObserver observer;

    public LifecycleObserverEffect(LifecycleOwner owner, androidx.lifecycle.LifecycleEventObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // The lifecycle is looked up at dispose time, so removal targets whatever getLifecycle()
        // returns at that moment.
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
