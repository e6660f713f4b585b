/*
 * Copies a message's text to the clipboard and then clears sendState to null. Which text depends
 * on which constructor built the instance. Argument order (item, sink, state) selects the quote
 * preview. Order (sink, item, state) selects the plain preview.
 */
package app.chat2;

import androidx.compose.runtime.MutableState;

import app.chat.ChatMessageUi;

public final class MessageSender implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ChatMessageUi item;
    public final androidx.compose.ui.platform.ClipboardManager sink;
    public final MutableState sendState;

    public MessageSender(ChatMessageUi item, androidx.compose.ui.platform.ClipboardManager sink, MutableState sendState) {
        // The kind is fixed by the constructor's parameter order rather than passed in, so
        // swapping the first two arguments changes which text gets copied.
        this.kind = 0;
        this.item = item;
        this.sink = sink;
        this.sendState = sendState;
    }

    public MessageSender(androidx.compose.ui.platform.ClipboardManager sink, ChatMessageUi item, MutableState sendState) {
        this.kind = 1;
        this.sink = sink;
        this.item = item;
        this.sendState = sendState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String quotePreview = item.getQuotePreview();
                // A missing or blank quote preview sends nothing, but the
                // state is still cleared.
                if (quotePreview != null && !kotlin.text.StringsKt.isBlank(quotePreview)) {
                    // The text is wrapped without span or paragraph styles (two empty lists), so
                    // only plain characters reach the clipboard.
                    androidx.compose.ui.text.AnnotatedString imageSource = new androidx.compose.ui.text.AnnotatedString(quotePreview, java.util.Collections.emptyList(), java.util.Collections.emptyList());
                    sink.setText(imageSource);
                }
                sendState.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                // Unlike kind 0, the preview is copied without a blank check, so an empty preview
                // still replaces the clipboard contents.
                androidx.compose.ui.text.AnnotatedString imageSource = new androidx.compose.ui.text.AnnotatedString(item.getPreview(), java.util.Collections.emptyList(), java.util.Collections.emptyList());
                sink.setText(imageSource);
                sendState.setValue(null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
