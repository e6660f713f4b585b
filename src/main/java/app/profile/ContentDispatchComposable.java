/*
 * Restart callback for the guide tool screens: given a Composer, it calls the screen that kind
 * selects, passing the captured onAction and model. Kinds 0 to 5 go to the overview, list, detail,
 * search, history and settings screens, and any other kind goes to the web screen. The changed
 * argument is only cast, and the stored changedFlags are reused with bit 0 set.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentDispatchComposable implements Function2 {
    public final Function0 onAction;
    public final AiAssistantViewModel model;
    /**
     * The change bitmask recorded when this callback was made; it is reused on every restart.
     */
    public final int changedFlags;
    public final int kind;

    public ContentDispatchComposable(Function0 onAction, AiAssistantViewModel model, int changedFlags, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.model = model;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // Bit 0 is the force flag, so setting it makes the screen recompose on restart;
                // for example stored flags of 6 become 7 before updateChangedFlags adjusts them.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GuideToolScreens.ToolOverviewScreen(this.onAction, this.model, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GuideToolScreens.ToolListScreen(this.onAction, this.model, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GuideToolScreens.ToolDetailScreen(this.onAction, this.model, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                final int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GuideToolScreens.ToolSearchScreen(this.onAction, this.model, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                final int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GuideToolScreens.ToolHistoryScreen(this.onAction, this.model, composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                final int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GuideToolScreens.ToolSettingsScreen(this.onAction, this.model, composer, updateChangedFlags6);
                return Unit.INSTANCE;
            // Covers kind 6 and any other value outside 0 to 5.
            default:
                final int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GuideToolScreens.ToolWebScreen(this.onAction, this.model, composer, updateChangedFlags7);
                return Unit.INSTANCE;
        }
    }
}
