/*
 * Coroutine effect that asks for more report history when a scroll reaches the end of a list. Each
 * run reads the list's layout. Only while a scroll is in progress and more is not already loading
 * does it store the last visible index in indexState and call onChange. It reports each index at
 * most once in a row, since an index equal to the stored one is skipped. It never suspends, so a
 * single invoke runs one check.
 */
package app.profile;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScrollIndexSyncEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final ProfileReportHistoryUiState settings;
    public final Function0 onChange;
    /**
     * Holds the last index reported. Comparing against it stops onChange from firing twice for the
     * same end position.
     */
    public final MutableState indexState;

    public ScrollIndexSyncEffect(final androidx.compose.foundation.lazy.LazyListState listState, final ProfileReportHistoryUiState settings, final Function0 onChange, final MutableState indexState, final Continuation c) {
        super(2, c);
        this.listState = listState;
        this.settings = settings;
        this.onChange = onChange;
        this.indexState = indexState;
    }

    @Override
	public final Continuation create(final Object o, final Continuation continuation) {
        return new ScrollIndexSyncEffect(this.listState, this.settings, this.onChange, this.indexState, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((ScrollIndexSyncEffect)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
	public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final int totalCount = this.listState.getLayoutInfo().getTotalItemsCount();
        final Unit instance = Unit.INSTANCE;
        // An empty list, with zero items, has no end to reach.
        if (totalCount <= 0) {
            return instance;
        }
        // Only an active scroll can report. A list resting at its end does not call onChange from
        // this effect.
        if (!this.listState.isScrollInProgress()) {
            return instance;
        }
        // With no visible item the effect ends without reporting.
        final androidx.compose.foundation.lazy.LazyListItemInfo listItem = (androidx.compose.foundation.lazy.LazyListItemInfo)kotlin.collections.CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
        if (listItem == null) {
            return instance;
        }
        // Report each new index once it reaches the last two items, unless more is already loading
        final int threshold = totalCount - 2;
        // With 20 items the threshold is 18, so a last visible index of 18 or 19 qualifies and 17
        // does not.
        final int index = listItem.getIndex();
        if (index >= threshold && !this.settings.getLoadingMore()) {
            if (index != ((Number)this.indexState.getValue()).intValue()) {
                // The index is stored before onChange runs, so onChange can already read the new
                // value.
                this.indexState.setValue(index);
                this.onChange.invoke();
            }
        }
        return instance;
    }
}
