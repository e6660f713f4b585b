package app.chat2;

import androidx.compose.runtime.MutableState;

import app.chat.ChatMessageUi;

/**
 * Sends an image source built from the item to the sink, then clears the send state.
 */
public final class MessageSender implements h4.a_2 {
    public final int kind;
    public final ChatMessageUi item;
    public final y0.I0_2 sink;
    public final MutableState sendState;

    /**
     * Both constructors take the same types in a different order, and the order alone picks the
     * kind. Swapping arguments changes behavior.
     */
    public MessageSender(ChatMessageUi item, y0.I0_2 sink, MutableState sendState) {
        this.kind = 0;
        this.item = item;
        this.sink = sink;
        this.sendState = sendState;
    }

    public MessageSender(y0.I0_2 sink, ChatMessageUi item, MutableState sendState) {
        this.kind = 1;
        this.sink = sink;
        this.item = item;
        this.sendState = sendState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String quotePreview = item.quotePreview;
                // A missing quote preview, or one rejected by A5.B_2.y, sends nothing, but the
                // state is still cleared.
                if (quotePreview != null && !A5.B_2.y(quotePreview)) {
                    G0.g_2 imageSource = new G0.g_2(quotePreview, null, null, 6, null);
                    ((y0.p_2) sink).a(imageSource);
                }
                sendState.setValue(null);
                return U3.L_2.a;
            default:
                // Kind 1 sends item.preview with no check.
                G0.g_2 imageSource = new G0.g_2(item.preview, null, null, 6, null);
                ((y0.p_2) sink).a(imageSource);
                sendState.setValue(null);
                return U3.L_2.a;
        }
    }
}
