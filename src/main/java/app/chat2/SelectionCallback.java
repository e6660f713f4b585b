package app.chat2;

import androidx.compose.runtime.MutableState;

import app.chat.ChatMessageUi;

/**
 * Passes an id from the item to the callback, then clears the selection state.
 */
public final class SelectionCallback implements h4.a_2 {
    public final int kind;
    public final h4.k_2 callback;
    public final MutableState selectState;
    public final ChatMessageUi item;

    public SelectionCallback(h4.k_2 callback, ChatMessageUi item, MutableState selectState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
        this.selectState = selectState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Long localId = item.localId;
                // The callback runs before the selection is cleared, so it still sees the old
                // selection.
                callback.invoke(localId);
                selectState.setValue(null);
                return U3.L_2.a;
            }
            case 1: {
                Long quoteMessageId = item.quoteMessageId;
                // Kind 1 passes the quoted message id, which may be null; all other kinds pass
                // localId.
                callback.invoke(quoteMessageId);
                selectState.setValue(null);
                return U3.L_2.a;
            }
            case 2: {
                Long localId = item.localId;
                callback.invoke(localId);
                selectState.setValue(null);
                return U3.L_2.a;
            }
            default: {
                Long localId = item.localId;
                callback.invoke(localId);
                selectState.setValue(null);
                return U3.L_2.a;
            }
        }
    }
}
