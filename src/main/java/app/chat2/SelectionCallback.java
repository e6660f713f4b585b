/*
 * Passes an id taken from a chat message to a callback and then clears selectState to null. Kind 1
 * passes the message's quoteMessageId; every other kind passes its localId. The callback always
 * runs before the state is cleared, so it still sees the old selection.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;

import app.chat.ChatMessageUi;

public final class SelectionCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    public final MutableState selectState;
    public final ChatMessageUi item;

    public SelectionCallback(kotlin.jvm.functions.Function1 callback, ChatMessageUi item, MutableState selectState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
        this.selectState = selectState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Long localId = item.getLocalId();
                callback.invoke(localId);
                selectState.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // The quote id is handed over as returned, so the callback receives null when
                // getQuoteMessageId gives null.
                Long quoteMessageId = item.getQuoteMessageId();
                callback.invoke(quoteMessageId);
                selectState.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Long localId = item.getLocalId();
                callback.invoke(localId);
                selectState.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Long localId = item.getLocalId();
                callback.invoke(localId);
                selectState.setValue(null);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
