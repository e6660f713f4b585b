/*
 * Supplies one value derived from the captured list, chosen by kind. Kind 0 returns the
 * conversationId of the item V3.N_2.M picks, or null when it picks none. Kinds 1 to 3 return the
 * list size. Higher kinds return f() of the first element.
 */
package app.chat2;

import app.chat.ConversationItemUi;
import app.ui.screens.ComposeState;

import java.util.List;

public final class ItemSource implements h4.a_2 {
    public final int kind;
    public final List items;

    public ItemSource(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ConversationItemUi item = (ConversationItemUi) V3.N_2.M(items);
                return item != null ? item.conversationId : null;
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                // The list must be non-empty and start with a ComposeState; an empty list throws
                // IndexOutOfBoundsException.
                return ((ComposeState) items.get(0)).f();
            case 5:
                return ((ComposeState) items.get(0)).f();
            default:
                return ((ComposeState) items.get(0)).f();
        }
    }
}
