/*
 * Re-runs one of two OptionList composables, chosen by which constructor built the instance. The
 * first constructor sets mode 0 and targets AppNavGraph.OptionList; the second sets mode 1 and
 * targets ProfileScreensKt.OptionList. Both targets get the same argument order, starting with the
 * adjusted flags and the Composer.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.core.Unit;
import app.functions.Action0;
import app.functions.SuspendFunction2;
import app.functions.ValueCallback;
import app.nav.AppNavGraph;

public final class ListComposable implements SuspendFunction2 {
    public final int mode;
    public final boolean $selected;
    public final List $items;
    public final boolean $enabled;
    public final Action0 $observer;
    public final ValueCallback $content;
    /**
     * Its lowest bit is set before updateChangedFlags, so a saved 0 reaches OptionList as
     * updateChangedFlags(1).
     */
    public final int $$default;

    /**
     * Takes the list before the enabled flag. That parameter order, different from the second
     * constructor's, is what tells Java which of the two is being called.
     */
    public ListComposable(boolean selected, List items, boolean enabled, Action0 observer, ValueCallback content, int $default) {
        mode = 0;
        this.$selected = selected;
        this.$items = items;
        this.$enabled = enabled;
        this.$observer = observer;
        this.$content = content;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // mode never changes after construction, so an instance always renders the same target.
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$default | 1);
                    boolean selected = this.$selected;
                    List items = this.$items;
                    boolean enabled = this.$enabled;
                    AppNavGraph.OptionList(updateChangedFlags, composer, $observer, $content, items, selected, enabled);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$default | 1);
                    boolean selected = this.$selected;
                    boolean enabled = this.$enabled;
                    List items = this.$items;
                    ProfileScreensKt.OptionList(updateChangedFlags, composer, $observer, $content, items, selected, enabled);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes both booleans before the list and fixes mode at 1. A caller that passes the List
     * second reaches the mode 0 constructor instead.
     */
    public ListComposable(boolean selected, boolean enabled, List items, Action0 observer, ValueCallback content, int $default) {
        mode = 1;
        this.$selected = selected;
        this.$enabled = enabled;
        this.$items = items;
        this.$observer = observer;
        this.$content = content;
        this.$$default = $default;
    }
}
