/*
 * Disposal handle that empties two SnapshotStateLists when its DisposableEffect leaves composition
 * or is restarted.
 */
package app.profile;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ListsClearEffect implements DisposableEffectResult {
    public final SnapshotStateList items;
    public final SnapshotStateList selected;

    public ListsClearEffect(SnapshotStateList snapshotStateList, SnapshotStateList snapshotStateList2) {
        this.items = snapshotStateList;
        this.selected = snapshotStateList2;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // items is cleared before selected; both are snapshot state, so composables reading them
        // recompose with the emptied lists.
        this.items.clear();
        this.selected.clear();
    }
}
