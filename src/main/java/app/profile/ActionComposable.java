/*
 * Replays one ChatHistoryScreenKt.ChatHistoryItem call from values captured at construction:
 * invoke takes the Composer as its first argument, rebuilds the change flags from $changed, and
 * passes everything through in the same order.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.Unit;
import app.functions.Action0;
import app.functions.SuspendFunction2;

public final class ActionComposable implements SuspendFunction2 {
    public final long $height;
    public final String $minimum;
    public final long $width;
    public final Action0 $action;
    public final SuspendFunction2 $content;
    public final ChatHistoryViewModel $state;
    public final int $changed;

    public ActionComposable(long height, String minimum, long width, Action0 action, SuspendFunction2 content, ChatHistoryViewModel state, int changed) {
        $height = height;
        this.$minimum = minimum;
        this.$width = width;
        this.$action = action;
        this.$content = content;
        this.$state = state;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The lowest bit is set before RecomposeScopeImplKt.updateChangedFlags adjusts the word,
        // so a saved $changed of 4 goes in as 5. The second invoke argument is only cast and never
        // read.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($changed | 1);
        SuspendFunction2 content = this.$content;
        ChatHistoryViewModel state = this.$state;
        ChatHistoryScreenKt.ChatHistoryItem($height, $minimum, this.$width, $action, content, state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
