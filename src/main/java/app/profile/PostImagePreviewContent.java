/*
 * Composable body for a full-screen image preview. It remembers an ItemSource over items, creates
 * a list state from that source and postIndex, launches an ItemActionRunner effect keyed on
 * postIndex, and shows a SurfaceCard filling the screen whose content is a PreviewPageContent.
 * Remembered values are keyed so a new items instance or index rebuilds them, and the whole body
 * sits in a movable group keyed on items and index.
 */
package app.profile;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.chat2.ItemSource;
import app.state.ListStateFactory;
import app.state.RememberedState;
import app.surface.SurfaceCard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PostImagePreviewContent implements Function2 {
    public final List items;
    public final int postIndex;
    public final Function0 onClose;

    public PostImagePreviewContent(List items, int postIndex, Function0 onClose) {
        this.items = items;
        this.postIndex = postIndex;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits equal exactly 2 and the composer allows
        // skipping; for example changed values of 0 or 3 always run it.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1121343073, changed, -1,
                        "com.obmevio.kxmysc.android.ui.SquarePostImagePreviewDialog.<anonymous> (SquareFeedScreen.kt:692)");
            }

            int postIndex = this.postIndex;
            Integer key = postIndex;
            List items = this.items;
            // Keying the movable group on items and postIndex together makes a change to either
            // give a new group identity, so state remembered under the old key is not reused.
            composer.startMovableGroup(-1762225655, composer.joinKey(items, key));
            composer.startReplaceGroup(-1762223760);
            boolean itemsChanged = composer.changedInstance(items);
            Object remembered = composer.rememberedValue();
            // Builds a new source when a different items instance arrives or nothing has been
            // remembered yet; otherwise the stored source is reused.
            if (itemsChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ItemSource(items, 3);
                composer.updateRememberedValue(remembered);
            }

            Function0 itemSource = (Function0) remembered;
            composer.endReplaceGroup();
            RememberedState listState = ListStateFactory.remember(itemSource, composer, postIndex);
            Integer effectKey = postIndex;
            composer.startReplaceGroup(-1762221751);
            // A bitwise or rather than || makes both changed calls run, so both values are
            // recorded on every pass.
            boolean stateChanged = composer.changed(listState) | composer.changed(postIndex);
            Object effect = composer.rememberedValue();
            if (stateChanged || effect == Composer.Companion.getEmpty()) {
                effect = new ItemActionRunner(listState, postIndex, null);
                composer.updateRememberedValue(effect);
            }

            Function2 effectBlock = (Function2) effect;
            composer.endReplaceGroup();
            // LaunchedEffect restarts only when postIndex changes; a new effect block alone does
            // not relaunch the running effect.
            EffectsKt.LaunchedEffect(effectKey, effectBlock, composer, 0);
            long background = f0.D_2.b(f0.D_2.b, 0.95F);
            Modifier.Companion modifier = Modifier.Companion;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            modifier.then(fillMaxSize);
            // The content lambda is remembered, so it is not rebuilt on every recomposition of
            // this body.
            SurfaceCard.show(fillMaxSize, null, background, 0L, 0.0F, 0.0F, null,
                    ComposableLambdaKt.rememberComposableLambda(503311383, true,
                            new PreviewPageContent(listState, this.onClose, items, 4), composer, 54),
                    composer, 12583302, 122);
            // The movable group opened above is closed here; every path through the body must
            // balance its start and end calls.
            composer.endMovableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            return Unit.INSTANCE;
        }
        // Skipping keeps the content emitted on the previous pass.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
