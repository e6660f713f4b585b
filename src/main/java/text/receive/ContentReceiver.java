/*
 * Inserts received clip content into a TextView's editable text. The first usable item replaces
 * the current selection, and each later item is inserted after a newline at the cursor. Items
 * become plain or styled text depending on the payload flags. Payloads with source 2 are passed
 * back untouched.
 */
package text.receive;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ContentReceiver implements OnReceiveContentListener {
    @Override public ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        // Returning the payload unchanged leaves all of it for default handling.
        if (payload.getSource() == 2) {
            return payload;
        } else {
            ContentInfoCompat info = payload;
            ClipData data = info.getClip();
            int flags = info.getFlags();

            // view must be a TextView whose text is Editable; otherwise these casts throw.
            TextView tv = (TextView) view;
            Editable editable = (Editable) tv.getText();
            Context context = tv.getContext();

            boolean hasSelection = false;
            for (int i = 0; i < data.getItemCount(); i++) {
                ClipData.Item item = data.getItemAt(i);
                CharSequence text;
                // flag 1: insert the item as plain text
                if ((flags & 1) != 0) {
                    text = item.coerceToText(context);
                    // Converting a Spanned result to String drops any styling the coercion kept.
                    text = text instanceof Spanned ? text.toString() : text;
                } else {
                    text = item.coerceToStyledText(context);
                }
                if (text == null) {
                    continue; // try the next item
                }
                if (!hasSelection) {
                    // First item: replace the current selection
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Selection offsets can be -1 or reversed. For start 7 and end 3 this yields 3
                    // and 7; for -1 and -1 it yields 0 and 0, which inserts at the start.
                    int selStart = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int selEnd = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Placing the cursor at selEnd before the replace leaves it after the inserted
                    // text, so later items are appended there.
                    Selection.setSelection(editable, selEnd);
                    editable.replace(selStart, selEnd, text);
                    hasSelection = true;
                } else {
                    // Subsequent items: append a newline, then insert
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
            // null tells the caller nothing is left to handle, even when every item was skipped.
            return null; // all content handled, nothing to pass back
        }
    }
}
