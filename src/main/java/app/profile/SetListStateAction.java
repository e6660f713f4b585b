/*
 * Callback that publishes a list and an index into two Compose MutableState holders, and does
 * nothing when the list is empty.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

public final class SetListStateAction implements kotlin.jvm.functions.Function0 {
    public final List items;
    public final int index;
    public final MutableState itemsState;
    public final MutableState indexState;

    @Override
    public final Object invoke() {
        List list = this.items;
        // With an empty list neither state is written, so the previous list and index stay in
        // place.
        if (!list.isEmpty()) {
            MutableState mutableState = this.itemsState;
            MutableState mutableState2 = this.indexState;
            mutableState.setValue(list);
            Integer numValueOf = Integer.valueOf(this.index);
            mutableState2.setValue(numValueOf);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The ArrayList is stored as given, not copied. Later changes to it are visible through
     * itemsState once it has been set.
     */
    public SetListStateAction(ArrayList items, int index, MutableState itemsState, MutableState indexState) {
        this.items = items;
        this.index = index;
        this.itemsState = itemsState;
        this.indexState = indexState;
    }
}
